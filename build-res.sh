#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven resolved, compiles the resources with Debian's aapt into
# target/app.apk, and writes the R classes of the app and of each library.
set -e
cd "$(dirname "$0")/target"
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes test-classes
main=$(tr ':' '\n' < main.classpath | grep '\.aar$' || true)
res=()
for aar in $(tr ':' '\n' < test.classpath | grep '\.aar$'); do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  out=test-classes
  grep -qxF "$aar" <<< "$main" && out=classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr in a styleable.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.apk \
  --output-text-symbols .
# Each library's R holds the names of its own R.txt with the ids the app's aapt gave them.
for txt in aar/*/R.txt; do
  pkg=$(grep -o 'package="[^"]*"' "$(dirname "$txt")/AndroidManifest.xml" | cut -d'"' -f2)
  [ -s "$txt" ] && [ "$pkg" != hdmi.connector.five ] || continue
  mkdir -p "generated-sources/r/${pkg//.//}"
  awk -v pkg="$pkg" 'NR == FNR { ids[$2 " " $3] = $0; next }
    ($2 " " $3) in ids { $0 = ids[$2 " " $3]
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      line = sprintf("public static final %s %s = %s;", $1, $3, v)
      gsub(/[{]/, "new int[] {", line); body[$2] = body[$2] "\n    " line }
    END { printf "package %s;\npublic final class R {", pkg
      for (t in body) printf "\n  public static final class %s {%s\n  }", t, body[t]
      print "\n}" }' R.txt "$txt" > "generated-sources/r/${pkg//.//}/R.java"
done
