#!/bin/bash
# Generates R.java for the app (com.calculator.ifour), the application id (com.mand.ifour) and every
# library package with Debian's aapt (v1), plus the binary resource APK and Robolectric's
# test_config.properties. androidx.cardview.R is left out: the sources carry their own.
# Usage: gen-r.sh <project basedir>   (run by maven-antrun-plugin in generate-sources)
set -euo pipefail
B=$1; T=$B/target; GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.calculator.ifour
rm -rf "$GEN"; mkdir -p "$GEN"
S=(); P=(com.mand.ifour)
while read -r d; do                       # AAR dirs in Maven resolution order (written by the pom's Groovy step)
  [ -n "$d" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && P+=("$pkg")
  [ -d "$d/res" ] || continue
  # aapt v1 rejects two aapt2-only forms: <id name=".."/> and android: attrs re-declared with a format
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  S+=(-S "$d/res")
done < "$T/aar/order.txt"
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${S[@]}" -A "$B/src/main/assets" -I "$FW" --custom-package "$APP_PKG" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
