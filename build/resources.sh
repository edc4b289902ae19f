#!/usr/bin/env bash
# The Android resource step (run by Maven in generate-sources): puts each unpacked AAR's classes.jar into
# target/classes, compiles the app's res/ with the AARs' res through Debian's aapt v1 into R classes and
# the resource package Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aars $T/generated-sources/r $T/aar-res $T/generated-test-resources/com/android/tools
resdirs=(-S src/main/res)
pkgs=()
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar); [ -d "$T/aars/$n" ] || unzip -qo "$a" -d "$T/aars/$n"
done
for d in $T/aars/*/; do
  name=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/*'; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  rm -rf "$T/aar-res/$name"; cp -r "$d/res" "$T/aar-res/$name"
  # three textual fixes aapt v1 needs
  find "$T/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' {} +
  find "$T/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  resdirs+=(-S "$T/aar-res/$name")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # androidx.cardview.R is kept in src/main/java: no second one is generated
  [ "$pkg" = androidx.cardview ] || pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${resdirs[@]}" -I $FW -J $T/generated-sources/r -F $T/ami.ap_ --extra-packages "$extra"
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_resource_apk=$T/ami.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_custom_package=ba.eline.android.ami
P
