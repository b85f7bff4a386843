#!/bin/bash
# Unpacks the AAR dependencies that dependency:copy-dependencies put in $TARGET/aars, then runs
# Debian's aapt over the app's res plus every library's res.
#   - classes.jar (and libs/*.jar) of each AAR -> $TARGET/classes (compile + test class path)
#   - res/ of each AAR                         -> extra aapt -S directories (the app's res first: it wins)
#   - package of each library manifest         -> --extra-packages (an R class per library package)
# usage: android-res.sh BASEDIR TARGET FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1; TARGET=$2; FW=$3
X=$TARGET/aars-exploded
RDIR=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
rm -rf "$X" "$RDIR" "$APK"
mkdir -p "$X" "$RDIR" "$TARGET/classes"
res_args=()
pkgs=()
shopt -s nullglob
for a in "$TARGET"/aars/*.aar; do
  d="$X/$(basename "$a")"
  mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
  # unzip exits 11 when the META-INF/* exclusion matched nothing
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$TARGET/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  for j in "$d"/libs/*.jar; do unzip -q -o "$j" -d "$TARGET/classes" -x 'META-INF/*' || [ $? -eq 11 ]; done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then res_args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FW" -J "$RDIR" -F "$APK" "${extra[@]}"
# aapt exits 0 even when it could not write its outputs
test -f "$APK" || { echo "aapt wrote no $APK" >&2; exit 1; }
test -f "$RDIR/com/dribbly/R.java" || { echo "aapt wrote no R.java" >&2; exit 1; }
