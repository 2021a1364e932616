#!/usr/bin/env bash
# Android steps Maven has no plugin for, run in generate-sources (see pom.xml):
#  1. each AAR in target/aars gives its classes.jar (and libs/*.jar) to target/classes, so that
#     javac, kotlinc and Robolectric find them, and its res/ to aapt2;
#  2. aapt2 links src/main/res with the AARs' res against Debian's framework-res.apk, with the
#     assets, into target/treserva.ap_, and writes R for the app and for each library package;
#  3. the libraries' R classes are compiled into target/classes, the app's R becomes a source;
#  4. Robolectric's com/android/tools/test_config.properties points at the apk and the manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aapt/lib $T/generated-sources/r

packages=()
lib_res=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aapt/lib/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
    fi
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -f "$dir/res.zip" ] && lib_res+=(-R "$dir/res.zip")
done

rm -f $T/aapt/app.zip
aapt2 compile --dir src/main/res -o $T/aapt/app.zip
rm -rf $T/aapt/gen && mkdir -p $T/aapt/gen
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --java $T/aapt/gen --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -A src/main/assets \
  "${lib_res[@]}" -R $T/aapt/app.zip -o $T/treserva.ap_

app_r=$T/aapt/gen/com/taldavel/treserva/R.java
mkdir -p $T/generated-sources/r/com/taldavel/treserva
cmp -s $app_r $T/generated-sources/r/com/taldavel/treserva/R.java || cp $app_r $T/generated-sources/r/com/taldavel/treserva/R.java
find $T/aapt/gen -name R.java ! -path "*/com/taldavel/treserva/R.java" > $T/aapt/lib-r.txt
javac -nowarn -d $T/classes @$T/aapt/lib-r.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/treserva.ap_
android_custom_package=com.taldavel.treserva
EOF
