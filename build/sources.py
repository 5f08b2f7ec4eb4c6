#!/usr/bin/env python3
"""Lays out target/src: a tree of links to the source folders the build compiles.

Usage: sources.py --folders="FOLDER ..." --excludes="FILE-OR-FOLDER ..."  (folders or files under src/main/java; "." is every folder)
Both compilers read target/src, so the folders named in pom.xml are the only ones built.
"""
import os, shutil, sys

SRC, OUT = "src/main/java", "target/src"
args = dict(a.split("=", 1) for a in sys.argv[1:])
folders = args.get("--folders", "").split()
excluded = {os.path.normpath(e) for e in args.get("--excludes", "").split()}
shutil.rmtree(OUT, ignore_errors=True)
for folder in folders:
    path = os.path.join(SRC, folder)
    walk = [(os.path.dirname(path), [], [os.path.basename(path)])] if os.path.isfile(path) else os.walk(path)
    for root, dirs, files in walk:
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), SRC)
            if not f.endswith((".kt", ".java")) or any(rel == e or rel.startswith(e + "/") for e in excluded):
                continue
            link = os.path.join(OUT, rel)
            os.makedirs(os.path.dirname(link), exist_ok=True)
            if not os.path.exists(link):
                os.symlink(os.path.abspath(os.path.join(root, f)), link)
