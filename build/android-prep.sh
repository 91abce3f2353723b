#!/usr/bin/env bash
# Android step of the Maven build; exec-maven-plugin runs it in generate-sources.
#  1. unzips every resolved AAR (lists written by dependency:build-classpath) to --aar-dir/NAME/
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, or into
#     target/test-classes for AARs that only the tests use (androidx.test:monitor for Robolectric)
#  3. runs Debian's aapt once: R.java for the app package AND every AAR's package
#     (--extra-packages), plus the binary resources package (.ap_) that Robolectric loads through
#     com/android/tools/test_config.properties; --extra-packages adds own modules' packages. Skipped when its inputs did not change.
set -euo pipefail

assets=
own_extra=
for arg; do
  case $arg in
    --main-aars=*) main_list=${arg#*=} ;;
    --test-aars=*) test_list=${arg#*=} ;;
    --aar-dir=*) aar_dir=${arg#*=} ;;
    --classes=*) classes=${arg#*=} ;;
    --test-classes=*) test_classes=${arg#*=} ;;
    --manifest=*) manifest=${arg#*=} ;;
    --res=*) app_res=${arg#*=} ;;
    --assets=*) assets=${arg#*=} ;;
    --framework=*) framework=${arg#*=} ;;
    --r-dir=*) r_dir=${arg#*=} ;;
    --apk=*) apk=${arg#*=} ;;
    --extra-packages=*) own_extra=${arg#*=} ;;  # the project's own library modules' R
    *) echo "android-prep.sh: unknown argument $arg" >&2; exit 2 ;;
  esac
done

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install android-framework-res" >&2; exit 1; }

# dependency:build-classpath writes one line, entries joined by ':'
read_list() { if [ -f "$1" ]; then tr ':' '\n' < "$1" | sed '/^$/d'; fi; }
mapfile -t main_aars < <(read_list "$main_list")
mapfile -t all_aars < <(read_list "$test_list")

mkdir -p "$classes" "$test_classes" "$r_dir" "$(dirname "$apk")"
res_args=(-S "$app_res")   # on a conflict the FIRST -S wins: app first, then AARs in Maven's order
packages=()
declare -A used_names=()

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }

unpack() { # AAR_FILE CLASSES_DIR
  local aar=$1 out=$2 name dir jar pkg
  # .../android/arch/core/runtime/1.1.1/runtime-1.1.1.aar -> core.runtime-1.1.1 (artifactIds repeat)
  name="$(basename "$(dirname "$(dirname "$(dirname "$aar")")")").$(basename "$aar" .aar)"
  while [ -n "${used_names[$name]:-}" ]; do name="$name~"; done
  used_names[$name]=1
  dir="$aar_dir/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
  rm -f "$out/META-INF/MANIFEST.MF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
}

declare -A is_main=()
for aar in "${main_aars[@]}"; do is_main[$aar]=1; unpack "$aar" "$classes"; done
for aar in "${all_aars[@]}"; do [ -n "${is_main[$aar]:-}" ] || unpack "$aar" "$test_classes"; done

app_pkg=$(manifest_package "$manifest")
extra=$(printf '%s\n' "${packages[@]}" ${own_extra//:/ } | sort -u | grep -vx "$app_pkg" | paste -sd: -)

asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi

# Skip aapt when nothing it reads changed (an unchanged R.java spares javac a full recompile).
stamp="$aar_dir/.aapt-inputs"
inputs=$(printf '%s\n' "$manifest" "${res_args[@]}" "${asset_args[@]}" "$extra")
if [ -f "$apk" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] &&
   [ -z "$(find "$manifest" "$app_res" ${assets:+"$assets"} -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "aapt: up to date"
  exit 0
fi

echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R also for: $extra"
rm -f "$stamp"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$r_dir" --extra-packages "$extra" \
  -F "$apk"
printf '%s' "$inputs" > "$stamp"
