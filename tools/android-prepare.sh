#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Gradle-free Android prep:
#  1. copy src/main/java minus the files listed in tools/not-compiling-yet.txt to target/src-main
#  2. unpack every AAR listed by maven-dependency-plugin:build-classpath and put its classes.jar
#     (+ libs/*.jar) into target/classes (main AARs) or target/test-classes (test-only AARs)
#  3. one aapt (v1) run: R.java for the app package and, via --extra-packages, for every
#     library package, plus the resource APK Robolectric loads.
# Usage: android-prepare.sh BASEDIR TARGETDIR APP_PACKAGE
set -euo pipefail
BASEDIR=$1; TARGET=$2; PKG=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$TARGET/android; AARDIR=$OUT/aars; GEN=$TARGET/generated-sources/aapt
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml

command -v aapt >/dev/null || { echo "ERROR: aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "ERROR: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. sources that compile (the list holds paths relative to src/main/java; # starts a comment)
rm -rf "$TARGET/src-main"; mkdir -p "$TARGET/src-main" "$OUT"
(cd "$BASEDIR/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$OUT/sources-all.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASEDIR/tools/not-compiling-yet.txt" | sort > "$OUT/sources-excluded.txt"
comm -23 "$OUT/sources-all.txt" "$OUT/sources-excluded.txt" | (cd "$BASEDIR/src/main/java" && xargs -r cp --parents -t "$TARGET/src-main")

mkdir -p "$AARDIR" "$GEN"

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN < <(read_list "$OUT/aars-main.txt")
mapfile -t ALL  < <(read_list "$OUT/aars-test.txt")
TESTONLY=()
for a in "${ALL[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$a" || TESTONLY+=("$a")
done

# AARs are built by aapt2; rewrite the aapt2-only forms that aapt v1 rejects (copies only)
fix_res() {
  [ -d "$1/res" ] || return 0
  find "$1/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")}{<attr$1$2}g;
    s{<attr\b([^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"}{<attr$1}g;'
  find "$1/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  # resource qualifiers newer than the framework-res aapt links against
  find "$1/res" -maxdepth 1 -type d \( -name '*-v3[1-9]*' -o -name '*-night-v3*' \) -exec rm -rf {} +
}

unpack() {
  local aar=$1 dir; dir=$AARDIR/$(basename "$aar" .aar)
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    fix_res "$dir"; touch "$dir/.stamp"
  fi
  printf '%s\n' "$dir"
}
add_classes() {
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$2" 2>/dev/null
  done
  return 0
}

rm -rf "$TARGET/classes" "$TARGET/test-classes"
mkdir -p "$TARGET/classes" "$TARGET/test-classes"

rm -rf "$OUT/app"; mkdir -p "$OUT/app"; cp -r "$BASEDIR/src/main/res" "$OUT/app/res"; fix_res "$OUT/app"
RES_ARGS=(-S "$OUT/app/res")
PKGS=()
for aar in "${MAIN[@]}"; do
  d=$(unpack "$aar")
  add_classes "$d" "$TARGET/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
done
for aar in "${TESTONLY[@]}"; do
  d=$(unpack "$aar")
  add_classes "$d" "$TARGET/test-classes"
done

ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"
