#!/bin/bash
# Build step (called by pom.xml in generate-sources): unpacks each AAR's classes onto the class path
# and links all resources (the AARs' and src/main/res) with Debian's aapt2 into R classes and
# target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
WORK=$T/aar-unpacked
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $WORK $T/aapt2 $T/generated-sources/r
packages=()
res_args=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$WORK/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    # Kotlin finds top-level functions (viewModelScope, lifecycleScope, Koin's androidContext …) through the module files
    unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    if [ ! -f $T/aapt2/$name.zip ]; then
      aapt2 compile --dir "$dir/res" -o $T/aapt2/$name.zip
    fi
    res_args+=(-R $T/aapt2/$name.zip)
  fi
done
rm -f $T/aapt2/app.zip
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o $T/aapt2/app.zip
  res_args+=(-R $T/aapt2/app.zip)
fi
# Packages whose R the project's code imports.
packages+=(com.ixletor com.ixletor.vstb7.player app app.notification app.directmessage notifications resources res
  videogrid core com.app rewards gf feedcore coupons common com.talrebex com.facebook.react com.miriria)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets --auto-add-overlay \
  --java $T/generated-sources/r --extra-packages "$extra" -o $T/resources.ap_
