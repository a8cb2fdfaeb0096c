#!/usr/bin/env bash
# Checks src/main/res and the manifest the way the build links them, without touching target/R:
# compiles the app's res and links it with the libraries' compiled res (target/aapt/*.zip, made by
# prepare-android.sh) into a scratch folder. Usage: build-tools/check-res.sh [scratch-dir]
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$(mktemp -d)}
mkdir -p "$out/r"
libs=()
for z in "$root"/target/aapt/*.zip; do [ "$(basename "$z")" = app.zip ] || libs+=(-R "$z"); done
aapt2 compile --dir "$root/src/main/res" -o "$out/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$root/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${libs[@]}" -R "$out/app.zip" --java "$out/r" -o "$out/resources.ap_"
echo "res OK: R in $out/r/com/bellavia/ordering/R.java"
