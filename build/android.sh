#!/usr/bin/env bash
# Android part of the Maven build: unzips the AARs onto the class path and links the resources with Debian's aapt.
# Usage: android.sh <basedir> <build dir>   (run by exec-maven-plugin in generate-sources)
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
work=$out/android; mkdir -p "$work/aar" "$work/res" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
unpack() { # <list file> <classes dir>
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$work/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
      rm -rf "$2/META-INF"
      echo "$2" > "$dir/.target"
    fi
  done
}
unpack "$work/runtime-aars.txt" "$out/classes"
unpack "$work/test-aars.txt" "$out/test-classes"
args=(); pkgs=com.lib.utils
for dir in "$work"/aar/*/; do
  [ "$(cat "$dir/.target")" = "$out/classes" ] || continue
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir"); fixed=$work/res/$name
  if [ ! -d "$fixed" ]; then # aapt 10 rejects some aapt2-only syntax that AARs ship
    cp -r "$dir/res" "$fixed"
    find "$fixed" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$fixed" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s }gse' {} +
    find "$fixed" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  args+=(-S "$fixed")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" --extra-packages "$pkgs" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.brisavel.edu.app
P
