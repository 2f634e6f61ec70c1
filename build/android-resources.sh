#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars: their classes.jar (and libs/*.jar) into
# target/classes, their res/ (rewritten for Debian's aapt) under target/aar/<name>/res; then links
# the app's resources with them into R.java files and the resource APK Robolectric reads.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$OLDPWD/$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && jar xf "$OLDPWD/$j" && rm -rf META-INF/*.kotlin_module.tmp)
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")#\1\2#g' \
      -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done

FW=$T/framework/framework.zip
if [ ! -f $FW ]; then
  (cd $T/framework && rm -rf x && mkdir x && cd x && jar xf ../android-all-34.jar resources.arsc AndroidManifest.xml && jar cfM0 ../framework.zip resources.arsc AndroidManifest.xml)
fi

# R packages: every AAR's manifest package and the packages the app's code imports R from.
PKGS="com.synetra.videomaster:com.synetra:com.synetra.media:com.synetra.payments:com.synetra.sidemenu:com.synetra.export.ui:com.synetra.audiowave:com.synetra.equalizer:com.synetra.onboarding:com.synetra.videolist:com.synetra.ui.dialog:com.synetra.common:com.synetra.exportmanager"
RES=""
for dir in $T/aar/*/; do
  m="$dir/AndroidManifest.xml"
  [ -f "$m" ] && p=$(grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2) && [ -n "$p" ] && PKGS="$PKGS:$p"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES="$RES -S $dir/res"
done
STAMP=$T/resources.ap_
if [ -f $STAMP ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $STAMP 2>/dev/null | head -1)" ]; then exit 0; fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I $FW -J $T/generated-sources/r -F $STAMP --extra-packages "$PKGS"
