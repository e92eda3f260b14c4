#!/bin/bash
# Unpacks the AAR dependencies (their classes onto the class paths), runs aapt over the app's
# resources and theirs (R.java and the resource APK), and writes Robolectric's test config.
# Called by pom.xml in generate-sources; $1 is the framework-res.apk to link against.
set -eu
FRAMEWORK=$1
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
unpack() { # $1 list file, $2 class output folder
  [ -s "$1" ] || return 0
  { tr ":" "\n" < "$1"; echo; } | while read -r a; do
    [ -n "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$a" -d "$d"; }
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    echo "$d"
  done
}
main=$(unpack $T/aars-main.txt $T/classes)
tr ':' '\n' < $T/aars-test.txt | grep -vxF -f <(tr ':' '\n' < $T/aars-main.txt) | paste -sd: > $T/aars-test-only.txt || true
unpack $T/aars-test-only.txt $T/test-classes > /dev/null
for d in $main; do
  # aapt 1 reads no <id name=".."/> tags in values: write them as id items
  grep -l '<id name=' "$d"/res/values*/*.xml 2>/dev/null | xargs -r sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' org.dorretia.lib org.telvotix.lib.umshare "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
