#!/usr/bin/env bash
# Makes R.java for the app and for each AAR, and the resource package Robolectric reads.
# Run by Maven (exec-maven-plugin, generate-sources) after the dependency plugin has written
# target/aars.txt, the resolved .aar paths separated by ':'.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
IFS=: read -r -a aars < "$t/aars.txt" || true
res=() pkgs=()
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for aar in "${aars[@]}"; do
    d=$t/aar/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -o -q "$aar" classes.jar AndroidManifest.xml R.txt 'res/*' -d "$d" || true
    [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.apk" \
    > "$t/test-classes/com/android/tools/test_config.properties"
