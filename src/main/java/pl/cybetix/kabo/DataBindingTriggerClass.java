/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package pl.cybetix.kabo;

public class DataBindingTriggerClass {
}
