#!/bin/bash
# Run by the pom at generate-sources: puts the classes of each AAR that copy-dependencies left in
# target/aar on the class path (target/classes), and has aapt make R and the resource package
# from the app's resources, the AARs' res/ and the assets.
set -e
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages androidx.appcompat \
  -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -A ../src/main/assets -J generated-sources/r -F resources.ap_
