#!/usr/bin/env bash
# android-res.sh BASEDIR BUILD_DIR  -- run by exec-maven-plugin in generate-sources.
# Turns the AARs that Maven resolved into what javac, aapt and Robolectric need:
#  - BUILD_DIR/aar-main.txt, BUILD_DIR/aar-test.txt: AAR paths joined by ':' (dependency:build-classpath)
#  - each AAR is unzipped to BUILD_DIR/aar/{main,test}/NNN-name/
#  - its classes.jar and libs/*.jar are unzipped into BUILD_DIR/classes (main) or BUILD_DIR/test-classes (test),
#    so javac and surefire see them (Maven puts no AAR on a class path)
#  - Debian's aapt merges src/main/res (wins) with every main AAR's res/ (in dependency order), writes R.java
#    for the app package and for every AAR package into BUILD_DIR/generated-sources/r, and the resource
#    apk BUILD_DIR/resources.ap_ (resources.arsc, binary manifest, compiled xml, assets)
#  - BUILD_DIR/test-classes/com/android/tools/test_config.properties tells Robolectric where that apk is
set -euo pipefail
base=$(cd "$1" && pwd)
build=$(mkdir -p "$2" && cd "$2" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-res.sh: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }

rm -rf "$build/aar"
res_args=()
packages=()
unpack() { # SCOPE CLASSES_DIR
  local scope=$1 classes=$2 list="$build/aar-$1.txt" i=0 aar dir jar aars=()
  [ -s "$list" ] || return 0
  mkdir -p "$classes"
  IFS=: read -r -a aars < "$list" || true   # the file has no final newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir="$build/aar/$scope/$(printf %03d "$i")-$(basename "$aar" .aar)"  # numbered: artifactIds repeat across groups
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      if [ -f "$dir/AndroidManifest.xml" ]; then packages+=("$(manifest_package "$dir/AndroidManifest.xml")"); fi
    fi
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack main "$build/classes"
unpack test "$build/test-classes"

manifest="$base/src/main/AndroidManifest.xml"
app_package=$(manifest_package "$manifest")
assets="$base/src/main/assets"
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
# the app's own code also imports R from these packages
packages+=(com.faceunity com.tencent.liteav.demo.common com.tencent.liteav.demo.videoediter com.tencent.liteav.demo.videorecord)
extra=$(printf '%s\n' "${packages[@]}" | { grep -v -x -e '' -e "$app_package" || true; } | sort -u | paste -s -d: -)
gen="$build/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$build/resources.ap_"

mkdir -p "$build/test-classes/com/android/tools"
{
  echo "android_resource_apk=$build/resources.ap_"
  echo "android_merged_manifest=$manifest"
  echo "android_custom_package=$app_package"
  if [ -d "$assets" ]; then echo "android_merged_assets=$assets"; fi
} > "$build/test-classes/com/android/tools/test_config.properties"
n=0
if [ -n "$extra" ]; then n=$(( $(printf '%s' "$extra" | tr -cd ':' | wc -c) + 1 )); fi
echo "android-res.sh: R for $app_package and $n AAR packages; resource apk $build/resources.ap_"
