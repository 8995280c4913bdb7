#!/usr/bin/env python3
"""Android build step that Maven lacks, run by pom.xml in generate-sources.

Puts each AAR's classes on the class paths (main AARs into target/classes, test-only AARs into
target/test-classes), compiles the app's res with the libraries' res with Debian's aapt into
target/resources.ap_, writes the library packages' R classes into target/generated-sources/r
and the test_config.properties that Robolectric's binary resource mode reads. The app's own R is
src/main/java/pl/cybetix/kabo/R.java, whose ids res/values/public.xml pins.
"""
import os, re, shutil, subprocess, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "pl.cybetix.kabo"
T = os.path.abspath("target")


def aars(name):
    with open(os.path.join(T, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_classes(zf, out):
    for jar in [n for n in zf.namelist() if n == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", n)]:
        with zipfile.ZipFile(zf.open(jar)) as classes:
            for n in classes.namelist():
                if (n.endswith("/") or n.endswith("module-info.class") or n.startswith("META-INF/versions/")
                        or re.fullmatch(r"META-INF/[^/]+\.(SF|RSA|DSA|EC|MF)", n)):
                    continue
                classes.extract(n, out)


def library_res(zf, out):
    """Extracts res/ with the rewrites aapt1 needs; returns the ids that its XML creates."""
    ids = set()
    for n in zf.namelist():
        if not n.startswith("res/") or n.endswith("/"):
            continue
        data = zf.read(n)
        if n.endswith(".xml"):
            text = data.decode("utf-8")
            ids.update(re.findall(r"@\+id/([\w.]+)", text))
            if n.startswith("res/values"):
                text = re.sub(r"<id(\s)", r'<item type="id"\1', text).replace("</id>", "</item>")
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            data = text.encode("utf-8")
        path = os.path.join(out, n)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(data)
    return ids


def r_class(package, symbols, compiled):
    lines = ["package %s;" % package, "", "public final class R {"]
    by_type = {}
    for line in symbols.splitlines():
        kind, rtype, name = line.split(" ", 3)[:3]
        if (rtype, name) in compiled:
            by_type.setdefault(rtype, []).append((kind, name, compiled[(rtype, name)]))
    for rtype, entries in by_type.items():
        lines.append("  public static final class %s {" % rtype)
        for kind, name, value in entries:
            if kind == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, value))
            else:
                lines.append("    public static final int %s = %s;" % (name, value))
        lines.append("  }")
    lines.append("}")
    return "\n".join(lines) + "\n"


def main():
    main_aars = aars("aars-main.txt")
    work = os.path.join(T, "aar")
    shutil.rmtree(work, ignore_errors=True)
    res_dirs, libraries, ids = [os.path.abspath("src/main/res")], [], set()
    for i, aar in enumerate(main_aars):
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(zf, os.path.join(T, "classes"))
            names = zf.namelist()
            package = re.search(r'package="([^"]+)"', zf.read("AndroidManifest.xml").decode()).group(1)
            if "R.txt" in names:
                libraries.append((package, zf.read("R.txt").decode()))
            if any(n.startswith("res/") and not n.endswith("/") for n in names):
                out = os.path.join(work, str(i))
                ids |= library_res(zf, out)
                res_dirs.append(os.path.join(out, "res"))
    for aar in set(aars("aars-test.txt")) - set(main_aars):
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(zf, os.path.join(T, "test-classes"))

    # Layouts refer forward to ids that another file creates, and public.xml pins the app's: declare them all.
    for root, _, files in os.walk("src/main/res"):
        for n in files:
            if n.endswith(".xml"):
                with open(os.path.join(root, n), encoding="utf-8") as f:
                    ids.update(re.findall(r"@\+id/([\w.]+)", f.read()))
    ids_dir = os.path.join(work, "ids", "res", "values")
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
        f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % n for n in sorted(ids)))
    res_dirs.append(os.path.dirname(ids_dir))

    gen = os.path.join(work, "gen")
    os.makedirs(gen)
    os.makedirs(os.path.join(T, "assets"), exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
               "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", gen, "-F", os.path.join(T, "resources.ap_")]
    for d in res_dirs:
        command += ["-S", d]
    subprocess.run(command, check=True)

    compiled = {}
    with open(os.path.join(gen, "R.txt")) as f:
        for line in f:
            _, rtype, name, value = line.rstrip("\n").split(" ", 3)
            compiled[(rtype, name)] = value
    r_root = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_root, ignore_errors=True)
    done = {APP_PACKAGE}
    for package, symbols in libraries:
        if package in done:
            continue
        done.add(package)
        path = os.path.join(r_root, package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write(r_class(package, symbols, compiled))

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_assets=%s\n" % os.path.join(T, "assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
