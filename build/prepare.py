#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (maven-antrun-plugin).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their
   classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes),
   their res/ is rewritten from aapt2 syntax to what Debian's aapt (v1) reads.
2. Copies the sources that are in the build to target/selected-src: all of src/main/java less the
   paths listed in build/not-in-build.txt.
3. Runs aapt: R.java for the app and every library package, and the resource package that
   Robolectric loads (named in com/android/tools/test_config.properties).
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
SRC = os.path.join(BASE, "src", "main", "java")
SELECTED = os.path.join(TARGET, "selected-src")
UNPACKED = os.path.join(TARGET, "aars", "unpacked")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
API_LEVEL = 29


def unpack_aars():
    main = sorted(glob.glob(os.path.join(TARGET, "aars", "main", "*.aar")))
    main_names = {os.path.basename(p) for p in main}
    test = [p for p in sorted(glob.glob(os.path.join(TARGET, "aars", "test", "*.aar")))
            if os.path.basename(p) not in main_names]
    res_dirs = []
    for aar, dest_classes in [(p, "classes") for p in main] + [(p, "test-classes") for p in test]:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(UNPACKED, name)
        marker = os.path.join(out, ".done")
        if not os.path.exists(marker):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, "res")):
                rewrite_res(os.path.join(out, "res"))
            open(marker, "w").close()
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        classes = os.path.join(TARGET, dest_classes)
        jar_marker = os.path.join(classes, ".aar-" + name)
        if not os.path.exists(jar_marker):
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if member.startswith("META-INF/") and not member.endswith(".kotlin_module"):
                                continue
                            z.extract(member, classes)
            os.makedirs(classes, exist_ok=True)
            open(jar_marker, "w").close()
        res = os.path.join(out, "res")
        if dest_classes == "classes" and os.path.isdir(res) and os.listdir(res):
            res_dirs.append((res, manifest_package(os.path.join(out, "AndroidManifest.xml"))))
    return res_dirs


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def framework_attrs():
    """Names of the android: attributes that the -I framework defines."""
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                         text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


_ATTRS = None


def rewrite_res(res):
    """Rewrites one library's res/ from aapt2 syntax into aapt v1 syntax."""
    global _ATTRS
    if _ATTRS is None:
        _ATTRS = framework_attrs()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > API_LEVEL:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    defined_ids, used_ids = set(), set()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        orig = text
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        for name, value in macros.items():
            text = text.replace("@macro/" + name, value)
        text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", fix_styleable, text,
                      flags=re.S)
        text = re.sub(r'\s(android:(\w+))="[^"]*"',
                      lambda m: m.group(0) if m.group(2) in _ATTRS else "", text)
        text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>',
                      lambda m: m.group(0) if m.group(1) in _ATTRS else "", text)
        text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                      lambda m: m.group(0) if m.group(1) in _ATTRS else "", text)
        defined_ids.update(re.findall(r'@\+id/(\w+)', text))
        defined_ids.update(re.findall(r'<item type="id" name="(\w+)"', text))
        used_ids.update(re.findall(r'"@id/(\w+)"', text))
        if text != orig:
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)
    # aapt v1 resolves @id/x only when x is already known, so ids referenced before their
    # @+id in the same file are declared as well.
    missing = sorted(used_ids)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_ids.xml"), "w", encoding="utf-8") as f:
            f.write("<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in missing)
                    + "</resources>\n")


def fix_styleable(m):
    block = m.group(0)
    seen = set()

    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        if name.startswith("android:"):
            return re.sub(r'\sformat="[^"]*"', "", a.group(0))
        return a.group(0)

    return re.sub(r"<attr\b[^>]*?(/>|>.*?</attr>)", attr, block, flags=re.S)


def exclusions():
    rules = []
    with open(os.path.join(BASE, "build", "not-in-build.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                rules.append((not line.startswith("!"), line.lstrip("!")))
    return rules


def excluded(rel, rules):
    out = False
    for exclude, pattern in rules:
        if pattern.endswith("/"):
            hit = rel.startswith(pattern)
        else:
            hit = fnmatch.fnmatch(rel, pattern)
        if hit:
            out = exclude
    return out


def select_sources():
    rules = exclusions()
    shutil.rmtree(SELECTED, ignore_errors=True)
    count = 0
    for root, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(root, name)
            rel = os.path.relpath(path, SRC).replace(os.sep, "/")
            if excluded(rel, rules):
                continue
            dest = os.path.join(SELECTED, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)
            count += 1
    print(f"prepare.py: {count} source files in the build")


def run_aapt(res_dirs):
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "-M", MANIFEST]
    app_res = os.path.join(BASE, "src", "main", "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for res, _ in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    packages = sorted({p for _, p in res_dirs if p != "com.garnoro.close"})
    apk = os.path.join(TARGET, "resources.ap_")
    cmd += ["-I", FRAMEWORK, "-J", R_SRC, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={apk}\n"
                "android_custom_package=com.garnoro.close\n")


def main():
    res_dirs = unpack_aars()
    select_sources()
    run_aapt(res_dirs)
    return 0


if __name__ == "__main__":
    sys.exit(main())
