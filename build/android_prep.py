#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Lays target/app-src: every source file under src/main/java except those named in build/kept-out.txt.
2. Unpacks each AAR that Maven copied to target/aar-files/{main,test}: its classes.jar and libs/*.jar go
   into target/classes (test AARs: target/test-classes), its res/ into target/aar/<name>/res, mended so
   that Debian's aapt (framework API 29) reads it.
3. aapt: src/main/AndroidManifest.xml + src/main/res + the AARs' res -> com.evravio.magicplan.R and
   target/resources.ap_ (with src/main/assets), which Robolectric loads.
4. One small R per AAR package whose nested classes extend the app's, so that AAR bytecode finds its ids.
5. target/generated-test-resources/robolectric/com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
MAIN = os.path.join(BASE, "src", "main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evravio.magicplan"


def kept_out():
    """Paths (relative to src/main/java) named in build/kept-out.txt; '#' starts a comment."""
    out = set()
    with open(os.path.join(BASE, "build", "kept-out.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    return out


def lay_sources():
    src = os.path.join(MAIN, "java")
    dst = os.path.join(TARGET, "app-src")
    shutil.rmtree(dst, ignore_errors=True)
    out = kept_out()
    place = os.link if same_device(src) else shutil.copy
    count = 0
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, src)
            if rel in out or not name.endswith((".java", ".kt")):
                continue
            target = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            place(path, target)
            count += 1
    print(f"android_prep: {count} source files in the build, {len(out)} kept out")


def same_device(src):
    os.makedirs(TARGET, exist_ok=True)
    return os.stat(src).st_dev == os.stat(TARGET).st_dev


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x40000000", dump))


MACRO = re.compile(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", re.S)


def fix_aar_res(res, fw):
    """Rewrites AAR resources that aapt v1 rejects (newer syntax, API 30+ content)."""
    for d in os.listdir(res):
        if re.search(r"-v(3\d|[4-9]\d|\d{3})(-|$)", d):
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = [os.path.join(r, n) for r, _, ns in os.walk(res) for n in ns if n.endswith(".xml")]
    for f in files:
        with open(f, encoding="utf-8") as h:
            macros.update(dict(MACRO.findall(h.read())))
    keep = lambda m: m.group(0) if m.group(1) in fw else ""
    for f in files:
        with open(f, encoding="utf-8") as h:
            s = h.read()
        t = s
        in_values = re.search(r"/values[^/]*/", f)
        t = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
        if not in_values:
            t = t.replace('="@id/', '="@+id/')
            t = re.sub(r"\s+android:(\w+)=\"[^\"]*\"", keep, t)
        t = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([-0-9.]+%p?)\s*</dimen>",
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r"[ \t]*<macro\s+name=\"[^\"]+\"\s*>.*?</macro>[ \t]*\n?", "", t, flags=re.S)
        for _ in range(5):
            t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r"[ \t]*<attr\s+name=\"android:(\w+)\"[^>]*/>[ \t]*\n?", keep, t)
        t = re.sub(r"[ \t]*<item\s+name=\"android:(\w+)\"\s*>[^<]*</item>[ \t]*\n?", keep, t)
        t = re.sub(r"@android:color/system_\w+", "#ff808080", t)
        t = re.sub(r"<declare-styleable.*?</declare-styleable>", fix_styleable, t, flags=re.S)
        if t != s:
            with open(f, "w", encoding="utf-8") as h:
                h.write(t)


def fix_styleable(m):
    seen = set()

    def attr(a):
        name = a.group(1)
        if name in seen and a.group(0).rstrip().endswith("/>"):
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return re.sub(r"\s+format=\"[^\"]*\"", "", a.group(0))
        return a.group(0)
    return re.sub(r"<attr\b[^>]*?\bname=\"([^\"]+)\"[^>]*>", attr, m.group(0))


def unpack_aars():
    """Returns [(package, res dir)] for the main AARs; unzips classes."""
    fw = framework_attrs()
    found = []
    aar_root = os.path.join(TARGET, "aar")
    shutil.rmtree(aar_root, ignore_errors=True)
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        d = os.path.join(TARGET, "aar-files", scope)
        if not os.path.isdir(d):
            continue
        out_classes = os.path.join(TARGET, classes)
        os.makedirs(out_classes, exist_ok=True)
        for name in sorted(os.listdir(d)):
            if not name.endswith(".aar"):
                continue
            dest = os.path.join(aar_root, name[:-4])
            with zipfile.ZipFile(os.path.join(d, name)) as z:
                z.extractall(dest)
            libs = os.path.join(dest, "libs")
            jars = ["classes.jar"] + (["libs/" + j for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
                                      if os.path.isdir(libs) else [])
            for jar in jars:
                p = os.path.join(dest, jar)
                if os.path.exists(p):
                    with zipfile.ZipFile(p) as z:
                        z.extractall(out_classes, [m for m in z.namelist() if not m.endswith("/")
                                                   and not re.match(r"META-INF/(MANIFEST.MF|.*\.(SF|RSA|DSA))$", m)])
            manifest = os.path.join(dest, "AndroidManifest.xml")
            pkg = None
            if os.path.exists(manifest):
                with open(manifest, encoding="utf-8") as h:
                    m = re.search(r"package=\"([\w.]+)\"", h.read())
                    pkg = m and m.group(1)
            res = os.path.join(dest, "res")
            if scope == "main" and os.path.isdir(res) and os.listdir(res):
                fix_aar_res(res, fw)
            if scope == "main" and pkg:
                found.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None))
    return found


def run_aapt(aars):
    rdir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    # the oldest generation's library modules name their R in their own packages
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", rdir,
           "--extra-packages", "com.evravio.magicplan.common:com.evravio.magicplan.sdk",
           "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-S", os.path.join(MAIN, "res")]
    for _, res in aars:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(MAIN, "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android_prep: aapt failed")
    rfile = os.path.join(rdir, *APP_PACKAGE.split("."), "R.java")
    with open(rfile, encoding="utf-8") as h:
        s = h.read()
    # nested classes open for the AAR packages' R stubs below
    s = s.replace("public static final class", "public static class")
    # core 1.9+ reads this styleable index, absent from framework API 29
    s = re.sub(r"(\s+public static final int ColorStateListItem_lStar\s*=\s*(\d+);)",
               r"\1\n        public static final int ColorStateListItem_android_lStar=\2;", s)
    with open(rfile, "w", encoding="utf-8") as h:
        h.write(s)
    kinds = re.findall(r"public static class (\w+) \{", s)
    for pkg in sorted({p for p, _ in aars if p != APP_PACKAGE}):
        path = os.path.join(rdir, *pkg.split("."), "R.java")
        if os.path.exists(path):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        with open(path, "w", encoding="utf-8") as h:
            h.write(f"package {pkg};\n\npublic final class R {{\n{body}}}\n")


def test_config():
    d = os.path.join(TARGET, "generated-test-resources", "robolectric", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as h:
        h.write(f"android_merged_manifest={os.path.join(MAIN, 'AndroidManifest.xml')}\n"
                f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    lay_sources()
    run_aapt(unpack_aars())
    test_config()
