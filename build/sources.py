#!/usr/bin/env python3
"""Lays out target/src and target/test-src: trees of links to the source folders the build compiles.

Usage: sources.py --folders="FOLDER ..." --excludes="FILE-OR-FOLDER ..."  (folders or files under src/main/java; "." is every folder)
The compilers read target/src (from src/main/java) and target/test-src (the same folders of src/test/java),
so the folders named in pom.xml are the only ones built and tested.
"""
import os, shutil, sys

args = dict(a.split("=", 1) for a in sys.argv[1:])
folders = args.get("--folders", "").split()
excluded = {os.path.normpath(e) for e in args.get("--excludes", "").split()}

def link_tree(src, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    for folder in folders:
        path = os.path.join(src, folder)
        walk = [(os.path.dirname(path), [], [os.path.basename(path)])] if os.path.isfile(path) else os.walk(path)
        for root, dirs, files in walk:
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), src)
                if not f.endswith((".kt", ".java")) or any(rel == e or rel.startswith(e + "/") for e in excluded):
                    continue
                link = os.path.join(out, rel)
                os.makedirs(os.path.dirname(link), exist_ok=True)
                if not os.path.exists(link):
                    os.symlink(os.path.abspath(os.path.join(root, f)), link)

link_tree("src/main/java", "target/src")
link_tree("src/test/java", "target/test-src")

# The data-binding compiler writes each mapper's list of module mappers for the modules built with it:
# while some modules are not in the build, a mapper's list keeps only those that are (a filtered copy
# replaces the link), and until the app module is in, the app's merged mapper is written over the module mappers.
import re
present = {os.path.relpath(r, "target/src").replace("/", ".")
           for r, d, fs in os.walk("target/src") if "DataBinderMapperImpl.java" in fs}
for r, d, fs in os.walk("target/src"):
    if "DataBinderMapperImpl.java" in fs:
        path = os.path.join(r, "DataBinderMapperImpl.java")
        text = open(path).read()
        kept = re.sub(r"\n[^\n]*new ((?:com|androidx)\.[\w.]+)\.DataBinderMapperImpl\(\)\);",
                      lambda m: m.group(0) if m.group(1) in present or m.group(1).startswith("androidx.databinding.library") else "", text)
        if kept != text:
            os.remove(path)
            open(path, "w").write(kept)
merged = "target/src/androidx/databinding/DataBinderMapperImpl.java"
if "com.soldara.patient" not in present:
    if os.path.lexists(merged):
        os.remove(merged)
    os.makedirs(os.path.dirname(merged), exist_ok=True)
    with open(merged, "w") as w:
        w.write("package androidx.databinding;\n\n// Written by build/sources.py for the modules in this build.\n"
                "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n  DataBinderMapperImpl() {\n"
                + "".join(f"    addMapper(new {m}.DataBinderMapperImpl());\n" for m in sorted(present - {"androidx.databinding", "com.soldara.patient"})) + "  }\n}\n")
