/*
 * Holds a single public constant, _all, set to zero.
 */
package pl.cybetix.kabo;

/**
 * A holder for static int constants; this one declares only _all.
 */
public class BR {
  public static final int _all = 0;
}
