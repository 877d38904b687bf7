#!/usr/bin/env bash
# Links src/main/res with the AARs' res (unpacked by android-libs) into an .ap_ for Robolectric,
# and writes ru.ee.R and each library's R into the source folder given as $1.
set -eu
cd "$(dirname "$0")/.."
aars=android-libs/target/aar
res=(); pkgs=()
for d in "$aars"/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --custom-package ru.ee -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$1" -F "$2"
