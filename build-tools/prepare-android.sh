#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs into target/classes, compiles the libraries'
# and the app's resources with aapt2 and links them into R (target/generated-sources/r) and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-classes" "$t/aar-unpacked" "$t/aar-res" "$t/aapt" "$t/generated-sources/r"

# 1. each AAR: classes.jar and libs/*.jar into target/aar-classes, then copied into target/classes
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-unpacked/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$t/aar-classes" || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
done
cp -r -u "$t/aar-classes/." "$t/classes/"

# 2. the libraries' res, rewritten for the API 29 aapt2, compiled once each
packages=()
libs=()
for dir in "$t"/aar-unpacked/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  flat=$t/aapt/$name.zip
  if [ ! -f "$flat" ]; then
    res=$t/aar-res/$name
    rm -rf "$res"; cp -r "$dir/res" "$res"
    python3 "$root/build-tools/rewrite-res.py" "$res"
    aapt2 compile --dir "$res" -o "$flat"
  fi
  libs+=(-R "$flat")
done

# 3. the app's own res, always compiled anew
app=()
if [ -d "$root/src/main/res" ]; then
  rm -f "$t/aapt/app.zip"
  aapt2 compile --dir "$root/src/main/res" -o "$t/aapt/app.zip"
  app=(-R "$t/aapt/app.zip")
fi

# 4. link: one R for the app, the same R under each library's and each SDK's package
packages+=(com.evdedex.infra.messaging com.evdedex.infra.messaging_ui com.evdedex.infra.monitoring
  com.evdedex.lp_structured_content com.evdedex.lpappointmentscheduler com.evdedex.lpdatepicker
  butterknife com.urbanairship.push.fcm)
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.bellavia.ordering$' | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 link -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libs[@]}" "${app[@]}" --java "$t/generated-sources/r" --extra-packages "$extra" \
  -o "$t/resources.ap_"

# 5. Robolectric reads the linked resources from here
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.bellavia.ordering
PROPS

# 6. the test JVM (Java 17) gets Java 21's java.lang.MatchException, which the Places SDK 6.x references
#    (surefire's argLine patches it into java.base)
rm -rf "$t/jdk17-compat"; mkdir -p "$t/jdk17-compat"
javac --patch-module java.base="$root/build-tools/jdk17-compat" -d "$t/jdk17-compat" \
  "$root/build-tools/jdk17-compat/java/lang/MatchException.java"
