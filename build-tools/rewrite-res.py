#!/usr/bin/env python3
"""Rewrites a copy of a library's res folder for Debian's aapt2 (API 29 framework): drops folders
qualified -v30 and above, puts each <macro>'s value where @macro/NAME is used, and replaces
android:lStar (API 31) with a local attr android_lStar in ColorStateListItem."""
import os, re, shutil, sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r"-v(\d+)(-|$)", d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))

macros = {}
files = []
for d, _, names in os.walk(res):
    for n in names:
        if n.endswith(".xml"):
            files.append(os.path.join(d, n))
for f in files:
    text = open(f, encoding="utf-8").read()
    for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
        macros[name] = value.strip()
for f in files:
    text = open(f, encoding="utf-8").read()
    new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', "", text, flags=re.S)
    for _ in range(5):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
    new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
