#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R (app and libraries) and resources.ap_ with Debian's aapt.
# Arguments: basedir builddir aapt framework-res.apk
set -euo pipefail
base=$1; out=$2; aapt=$3; framework=$4
android=$out/android; exploded=$out/aar/exploded; gen=$out/generated-sources/aapt
mkdir -p "$android" "$exploded" "$gen" "$out/classes" "$out/test-classes"

read_list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main_aars=$(read_list "$out/aar/main.txt")
all_aars=$(read_list "$out/aar/all.txt")

stamp=$( { echo "$all_aars"; md5sum "$0" "$base/src/main/AndroidManifest.xml";
           find "$base/src/main/res" "$base/src/main/assets" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$android/stamp" ] && [ "$(cat "$android/stamp")" = "$stamp" ] && [ -f "$out/classes/ru/syredex/android/R.class" ]; then
  echo "android resources: up to date"; exit 0
fi

res_args=(-S "$base/src/main/res"); packages=()
for aar in $all_aars; do
  name=$(basename "$aar" .aar); dir=$exploded/$name
  rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main_aars"; then dest=$out/classes; else dest=$out/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && grep -qxF "$aar" <<< "$main_aars"; then
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#"@id/#"@+id/#g' {} +
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr\s+format="[^"]*"\s+(name="android:)#<attr \1#g' \
      -e '/<attr name="android:lStar"/d' {} +
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp "$base/src/main/AndroidManifest.xml" "$android/AndroidManifest.xml"
mkdir -p "$android/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$android/assets/"
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
cmd=("$aapt" package -f -m --auto-add-overlay --no-version-vectors
     -M "$android/AndroidManifest.xml" "${res_args[@]}" -I "$framework"
     -J "$gen" --output-text-symbols "$android" --extra-packages "$extra"
     -A "$android/assets" -F "$android/resources.ap_")
echo "${cmd[*]}" > "$android/aapt-command.txt"
"${cmd[@]}"
find "$gen" -name R.java > "$android/r-sources.txt"
"${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}/bin/javac" -nowarn --release 17 \
  -d "$out/classes" @"$android/r-sources.txt"
echo "$stamp" > "$android/stamp"
