#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (target/classes),
# and runs Debian's aapt over the app's and the AARs' resources: R classes and the resource table.
set -e
T="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=(-S "$ROOT/src/main/res"); PKGS=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || true
    for v in "$d"/res/values*/values*.xml; do
      [ -f "$v" ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$v"
    done
  fi
  if [ -d "$d/res" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$ROOT/src/main/AndroidManifest.xml" \
  "${RES[@]}" "${ASSETS[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fenledor\n' \
  "$T/resources.ap_" "$ROOT/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
