#!/usr/bin/env bash
# Unpacks the Android archives that Maven copied into target/aar, puts their classes on the class path
# (target/classes), and links their resources with the app's into target/resources.ap_ with Debian's aapt2,
# writing the R classes to target/generated-sources/r. Called by Maven at generate-sources.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t="$top/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/flat" "$t/generated-sources/r" "$t/test-aar/classes" "$t/test-classes/com/android/tools"

packages=()
links=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$t/aar-x/$name"
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$t/classes"
    # Debian's aapt2 knows Android 10: resources for newer versions are left out.
    find "$x/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} + 2>/dev/null || true
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    [ -f "$t/flat/$name.zip" ] || aapt2 compile --dir "$x/res" -o "$t/flat/$name.zip"
    links+=(-R "$t/flat/$name.zip")
  fi
done
for aar in "$t"/test-aar/*.aar; do
  unzip -q -o -p "$aar" classes.jar > "$t/test-aar/classes.jar"
  unzip -q -o "$t/test-aar/classes.jar" -d "$t/test-aar/classes"
done

rm -f "$t/flat/app.zip"
aapt2 compile --dir "$top/src/main/res" -o "$t/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
# The assets: the app's own, and the database built from src/main/data.
rm -rf "$t/assets" && mkdir -p "$t/assets"
[ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$t/assets/"
[ -f "$top/tools/build-db.sh" ] && bash "$top/tools/build-db.sh" && cp "$t/generated-assets/app.bin" "$t/assets/"
assets=(-A "$t/assets")
aapt2 link --auto-add-overlay --extra-packages "$extra" --java "$t/generated-sources/r" \
  --manifest "$top/src/main/AndroidManifest.xml" -I "$framework" "${links[@]}" -R "$t/flat/app.zip" \
  "${assets[@]}" -o "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.norratra.trackmytrain
PROPS
