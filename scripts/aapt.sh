#!/usr/bin/env bash
# Build step run by Maven (generate-sources): opens the AARs that Maven copied into target/aar and
# target/aar-test, puts their classes on the class paths, and runs aapt once over the app's res and every
# AAR's res, writing the R classes and target/resources.ap_, then points Robolectric at them.
set -euo pipefail
T=$1 FW=$2
X="$T/aar-x"
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() pkgs=(com.welnoren.wawaji welnoren.com.commentlib)
unpack() { # $1 = aar, $2 = class folder; echoes the AAR's folder
  local d="$X/$(basename "$1" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "$1")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && jar xf "$j"); done
  rm -rf "$2/META-INF"
  echo "$d"
}
for a in "$T"/aar/*.aar; do
  d=$(unpack "$(realpath "$a")" "$T/classes")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for a in "$T"/aar-test/*.aar; do [ -f "$a" ] && unpack "$(realpath "$a")" "$T/test-classes" >/dev/null; done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" "${assets[@]}" -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=cn.dg.ww
P
