#!/usr/bin/env bash
# The Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs Maven resolved onto the class path, runs Debian's aapt once over the app's
# resources and every AAR's resources, and writes R (and ButterKnife's R2) for the app's own
# packages and a slim R for each AAR package.
#   android.sh <framework-res.apk> <own packages, colon-separated> <R2 packages, colon-separated>
set -euo pipefail
framework=$1 own=$2 r2=$3
target=target
gen=$target/generated-sources/r
unpacked=$target/aar
rm -rf "$gen" "$unpacked" "$target/generated-res"
mkdir -p "$gen" "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-res/values" "$target/tmp"

list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

# 1. Unpack each AAR; its classes go to target/classes (test-only AARs to target/test-classes).
res_args=()
aar_dirs=()
compile_aars=$(list "$target/aars-compile.txt")
for aar in $(list "$target/aars-test.txt"); do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  out=$target/test-classes
  if grep -qxF "$aar" <<< "$compile_aars"; then
    out=$target/classes
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    aar_dirs+=("$dir")
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
done

# 2. Ids that AAR layouts use as @id/x without declaring them (aapt v1 wants them declared).
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for dir in "${aar_dirs[@]}"; do
    [ -d "$dir/res" ] && grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" || true
  done | sed -E 's/"@id\/(.*)"/\1/' | sort -u | sed -E 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$target/generated-res/values/ids.xml"

# 3. One aapt run: R for the manifest package and the app's other packages.
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -S "$target/generated-res" "${assets[@]}" \
  --extra-packages "$own" -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"

# 4. A slim R per AAR package: only that AAR's symbols, with the ids aapt gave them.
for dir in "${aar_dirs[@]}"; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ ! -f "$gen/${pkg//.//}/R.java" ] || continue
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      type = $2; name = $3; value = $0
      sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      decl = ($1 == "int[]") ? "int[]" : "int"
      body[type] = body[type] "    public static final " decl " " name " = " value ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' "$dir/R.txt" "$target/R.txt" > "$gen/${pkg//.//}/R.java"
done

# 5. ButterKnife's R2: a copy of the package's R under the name R2.
for pkg in ${r2//:/ }; do
  d=$gen/${pkg//.//}
  sed -E 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
done

# 6. Libraries built against the old support library get their AndroidX names, as Gradle's
#    jetifier gives them (build/jetify.pl): SmartRefreshLayout, JiaoZiVideoPlayer, ARouter, and
#    ARouter's compiler (unpacked by Maven for javac's processor path), which knows a fragment by
#    the old name only.
find "$target/classes/com/scwang/smart" "$target/classes/cn/jzvd" "$target/classes/com/alibaba/android/arouter" \
  "$target/arouter-compiler/com/alibaba/android/arouter/compiler" -name '*.class' \
  -exec perl "$(dirname "$0")/jetify.pl" {} +
