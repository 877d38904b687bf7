#!/usr/bin/env bash
# Unzips each AAR, then rewrites the AARs' res into what Debian's aapt 1 reads (BUILD-NOTES.md).
set -eu
cd "$1"
for f in *.aar; do rm -rf "${f%.aar}"; unzip -q -o "$f" -d "${f%.aar}"; done
for d in */res; do
  find "$d" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g'
  find "$d" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
done
