#!/bin/bash
# Unpacks the AARs copied by maven-dependency-plugin, puts their classes on the classpath
# (target/classes, target/test-classes) and compiles app res + all library res with aapt 1.
# usage: aapt.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE="$1"; OUT="$2"
FW=/usr/share/android-framework-res/framework-res.apk
GEN="$OUT/generated-sources/r"
APK="$OUT/app-resources.ap_"

unpack() {  # $1 = aar, $2 = classes dir
  local dir="$OUT/aars/$(basename "$1" .aar)"
  rm -rf "$dir"; mkdir -p "$dir" "$2"
  unzip -q -o "$1" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$2"
  done
  return 0
}

args=(-S "$BASE/src/main/res")
pkgs=()
for aar in "$OUT"/aar-files/compile/*.aar "$OUT"/aar-files/runtime/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" "$OUT/classes"
  d="$OUT/aars/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era value files -> aapt1 syntax:
    #  <id name="x"/>                               -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/>  (inside declare-styleable)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
    #  forward references "@id/x" in layouts etc. (aapt1 needs the id to exist already) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "$OUT"/aar-files/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$OUT/test-classes"
done

rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${args[@]}" \
  -A "$BASE/src/main/assets" \
  -J "$GEN" \
  -F "$APK" \
  --extra-packages "$extra"
