#!/usr/bin/env bash
# Build step before compiling (called by Maven in the initialize phase):
#  - unpacks the AARs that maven-dependency-plugin copied (classes onto the class path, res for aapt)
#  - runs Debian's aapt: R.java for the app, the lock library and each AAR package, and the resources apk
#  - writes the test config that Robolectric reads to find the manifest and the resources apk
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$(mkdir -p "${1:-$base/target}" && cd "${1:-$base/target}" && pwd)
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/android" "$t/aar"

# 1. AARs
unpack() { # $1 aar dir, $2 classes dir, $3 what to leave out
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    [ "$1" != "$t/aars" ] && [ -e "$t/aars/$(basename "$a")" ] && continue
    n=$(basename "$a" .aar); d="$t/aar/$n"
    [ -f "$d/.done2" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$2" -x $3 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qq -o "$j" -d "$2" -x $3 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    touch "$d/.done2"
  done
}
unpack "$t/aars" "$t/classes" 'META-INF/MANIFEST.MF'
unpack "$t/aars-test" "$t/test-classes" 'META-INF/*.kotlin_module'

# 2. aapt
res=(); pkgs="com.dl.bluelock"
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/android/resources.ap_"

# 3. Robolectric's test config
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=doormanager.app.ideling.com
PROPS
