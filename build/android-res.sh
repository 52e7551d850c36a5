#!/usr/bin/env bash
# android-res.sh BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES_APK  (run by exec-maven-plugin, generate-sources)
# 1 unpack AARs  2 their jars -> target/classes (test AARs -> target/test-classes)
# 3 aapt: R.java for the app + every package whose R is used, resources apk  4 Robolectric's test_config
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; FW=$4
SRC=$BASE/src/main/java; MANIFEST=$BASE/src/main/AndroidManifest.xml; GEN=$T/generated-sources/r; APK=$T/resources.ap_
for x in aapt unzip "$FW"; do command -v "$x" >/dev/null || [ -f "$x" ] || { echo "android-res: no $x: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done

unpack() {  # $1 dir of .aar files, $2 unpack dir, $3 classes dir
  mkdir -p "$2" "$3/.aars"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$2/$n
    [ "$3/.aars/$n" -nt "$aar" ] && [ -d "$d" ] && continue
    rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then  # what aapt v1 can't read in AARs made by aapt2
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +   # forward id references
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$3" -x 'META-INF/*' >/dev/null 2>&1 || { echo "android-res: cannot unzip $j" >&2; exit 1; }
    done
    touch "$3/.aars/$n"
  done
}
unpack "$T/aar-files" "$T/aar" "$T/classes"
unpack "$T/test-aar-files" "$T/test-aar" "$T/test-classes"

pkgs=$( {  # packages that need an R class:
  for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do  # read by AAR bytecode (androidx/appcompat/R$styleable)
    [ -f "$j" ] && unzip -p "$j" '*.class' | grep -aoE '[A-Za-z0-9_$/]+/R\$[a-z]+' | sed -E 's#/R\$[a-z]+$##; s#/#.#g'
  done
  grep -rhoE '^\s*import\s+(static\s+)?[A-Za-z0-9_.]+\.R(\.[A-Za-z_]+)*(\.\*)?\s*;' "$SRC" |  # import x.y.R; x.y.R.id; static x.y.R.id.*
    sed -E 's/^\s*import\s+(static\s+)?//; s/\.R(\.[A-Za-z_]+)*(\.\*)?\s*;$//'
  grep -rhoE '\b[a-z_][a-z0-9_]*(\.[a-z_][a-z0-9_]*)+\.R\.[a-z]+\.' "$SRC" | sed -E 's/\.R\.[a-z]+\.$//'  # x.y.R.id.z
  [ -f "$BASE/src/main/r-packages.txt" ] && sed 's/#.*//' "$BASE/src/main/r-packages.txt"  # by hand
  true; } 2>/dev/null | tr -d ' \r' | grep -E '^[A-Za-z_][A-Za-z0-9_]*(\.[A-Za-z_][A-Za-z0-9_]*)*$' | sort -u || true )
extra=()
for p in $pkgs; do
  [ "$p" = "$APP_PKG" ] || [ "$p" = android ] && continue
  if compgen -G "$SRC/${p//.//}/R.java" >/dev/null || compgen -G "$SRC/${p//.//}/R\$*.java" >/dev/null; then
    echo "android-res: not generating $p.R (already in sources)"; continue; fi
  extra+=("$p")
done

res=(); [ -d "$BASE/src/main/res" ] && res+=(-S "$BASE/src/main/res")   # the app's res/ first: it wins
for r in "$T"/aar/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
assets=(); [ -d "$BASE/src/main/assets" ] && assets+=(-A "$BASE/src/main/assets")
extra_pkgs=$(IFS=:; echo "${extra[*]-}")
echo "android-res: aapt: $(( ${#res[@]} / 2 )) res dirs, R for $APP_PKG + ${#extra[@]} packages"
rm -rf "$GEN.new"; mkdir -p "$GEN.new" "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" -J "$GEN.new" -F "$APK" \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} "${res[@]}" "${assets[@]}"
(cd "$GEN.new" && find . -name '*.java') | while read -r f; do  # copy changed R.java only: no needless recompiles
  cmp -s "$GEN.new/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$GEN.new/$f" "$GEN/$f"; }; done
(cd "$GEN" && find . -name '*.java') | while read -r f; do [ -f "$GEN.new/$f" ] || rm -f "$GEN/$f"; done
rm -rf "$GEN.new"

CFG=$T/test-classes/com/android/tools/test_config.properties; mkdir -p "${CFG%/*}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$APK" "$MANIFEST" "$APP_PKG" > "$CFG"
