#!/usr/bin/env bash
# Until the whole tree compiles: lays symlinks to the files and folders listed in src/build/partial.txt
# (paths below src/main/java) into target/partial-src, the source folder the build compiles.
set -euo pipefail
: "${TARGET:?}" "${BASEDIR:?}"
OUT="$TARGET/partial-src"
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASEDIR/src/main/java"
grep -vE '^\s*(#|$)' "$BASEDIR/src/build/partial.txt" | while read -r entry; do
  find "$entry" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$BASEDIR/src/main/java/$f" "$OUT/$f"
  done
done
