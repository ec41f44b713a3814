#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
# 1. unpacks each AAR from target/aars: its jars into target/aar-classes (copied afresh into target/classes
#    each build, so no class of an earlier build outlives its source), its res (rewritten for aapt v1) to target/aar/<name>/res;
# 2. runs Debian's aapt over src/main/res and the AAR res, making R for the app and every R package the code imports;
# 3. copies src/main/java less the out-list ($1) to target/build-src, the source root that is compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
OUT_LIST=${1:-build/out-of-build.txt}
mkdir -p $T/aar-classes $T/aar

for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/aar-classes; fi
  done
  case $name in arouter-api*) python3 build/jetify.py $T/aar-classes/com/alibaba/android/arouter ;; esac
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e '/<attr name="android:lStar"\s*\/>/d'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  touch "$d/.done"
done

# R packages: every AAR's package, and the other R packages that the code imports
pkgs=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done)
pkgs="$pkgs $(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' src/main/java stubs 2>/dev/null | sed -e 's/^import //' -e 's/;$//' -e 's/\.R$//' | sort -u || true)"
extra=$(echo $pkgs | tr ' ' '\n' | grep -v '^com.zensarel.hlg$' | sort -u | paste -sd: -)
resdirs=(-S src/main/res)
for r in $T/aar/*/res; do [ -n "$(ls -A "$r")" ] && resdirs+=(-S "$r"); done
rm -rf $T/generated-sources/aapt; mkdir -p $T/generated-sources/aapt $T/aapt
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" "${resdirs[@]}" \
  -M src/main/AndroidManifest.xml $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt -F $T/aapt/resources.ap_

rm -rf $T/build-src
cp -r src/main/java $T/build-src
{ grep -vE "^\s*(#|$)" "$OUT_LIST" || true; } | while read -r p; do rm -rf "$T/build-src/$p"; done

rm -rf $T/classes && cp -r $T/aar-classes $T/classes
