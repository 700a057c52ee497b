#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin wrote target/aar/aars.txt (the AAR files, ':'-separated,
# in pom order = dependents before dependencies).
#  0. copy src/main/java to target/app-src, less the files in src/build/excluded-sources.txt
#  1. explode every AAR; copy classes.jar (+ libs/*.jar) classes into target/classes
#  2. aapt: app res first, then every AAR's res as auto-added overlays (leftmost wins),
#     R.java for the app package and for every AAR package (--extra-packages),
#     a binary resource package target/resources.ap_ (+ assets)
set -euo pipefail
basedir=$1
target=$2
aar_root=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
manifest=$basedir/src/main/AndroidManifest.xml
# 0. the compiled sources
excluded=$basedir/src/build/excluded-sources.txt
rm -rf "$target/app-src"; cp -r "$basedir/src/main/java" "$target/app-src"
sed '/^#/d' "$excluded" | while read -r f; do [ -z "$f" ] || rm -f "$target/app-src/$f"; done

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt (run.sh does this)" >&2; exit 1; }

stamp=$aar_root/.stamp
inputs_newer() {  # anything changed since the last successful run?
  [ ! -f "$stamp" ] && return 0
  [ -n "$(find "$aar_root/aars.txt" "$manifest" "$basedir/src/main/res" "$0" -newer "$stamp" 2>/dev/null | head -1)" ] && return 0
  [ ! -f "$target/resources.ap_" ] && return 0
  [ ! -d "$gen" ] && return 0
  [ ! -f "$classes/.aar-classes" ] && return 0
  return 1
}
if ! inputs_newer; then
  echo "[aapt.sh] up to date"
  exit 0
fi

mkdir -p "$classes" "$gen" "$aar_root/exploded"
copy_classes=0
if [ ! -f "$classes/.aar-classes" ] || [ "$aar_root/aars.txt" -nt "$classes/.aar-classes" ]; then
  copy_classes=1
fi
res_args=()
res_dirs=()
packages=()
fresh=0
IFS=: read -r -a aars < "$aar_root/aars.txt" || true  # file has no trailing newline
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aar_root/exploded/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.done"
    fresh=1
  fi
  # classes: straight into target/classes, so javac, kotlinc and surefire all see them
  # (only when the AAR list changed: app classes compiled there must not be overwritten)
  if [ "$copy_classes" = 1 ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null
    done
  fi
  # the old support library is there for Glide 3's classes only; its resources clash with AndroidX
  case "$aar" in */com/android/support/*|*/android/arch/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    res_dirs+=("$dir/res")
  fi
  # an R class for every library that has resource symbols
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
touch "$classes/.aar-classes"

# make aapt2-era resources digestible for aapt v1 (macros, <id>, duplicate styleable attrs)
# (AAR copies are fixed in place once; the app's res is only scanned for @+id/ names)
ids_res=$aar_root/ids-res
if [ "$fresh" = 1 ] || [ ! -f "$aar_root/exploded/.resfix" ]; then
  java "$basedir/src/build/ResFix.java" "$ids_res" "${res_dirs[@]}" -- "$basedir/src/main/res"
  touch "$aar_root/exploded/.resfix"
else
  java "$basedir/src/build/ResFix.java" "$ids_res" -- "${res_dirs[@]}" "$basedir/src/main/res"
fi

# framework resource table for -I: Debian's (package android-framework-res)
framework=/usr/share/android-framework-res/framework-res.apk

assets=()
[ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}"):de.renvivex.mvplib  # the maker's library module shares the app's resources
cmd=(aapt package -f --auto-add-overlay --no-version-vectors
  -M "$manifest"
  -S "$basedir/src/main/res" "${res_args[@]}" -S "$ids_res"
  "${assets[@]}"
  -I "$framework"
  --extra-packages "$extra"
  -J "$gen" -m
  --output-text-symbols "$aar_root"
  -F "$target/resources.ap_")
printf '%q ' "${cmd[@]}" > "$aar_root/aapt-command.txt"
if ! "${cmd[@]}"; then
  echo "[aapt.sh] aapt failed; command line in $aar_root/aapt-command.txt" >&2
  exit 1
fi
touch "$stamp"
echo "[aapt.sh] ${#aars[@]} AARs, ${#packages[@]} R packages, $(find "$gen" -name R.java | wc -l) R.java files"
