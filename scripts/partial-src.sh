#!/usr/bin/env bash
# Copies the source files named in LIST (paths under SRC, one a line, '#' starts a comment)
# into DEST, which the app module compiles (kotlinc and javac both) while the rest of SRC
# does not compile yet.
#
# usage: partial-src.sh LIST SRC DEST
set -euo pipefail
LIST=$1
SRC=$2
DEST=$3
rm -rf "$DEST"
mkdir -p "$DEST"
n=0
while IFS= read -r f || [ -n "$f" ]; do
  f=${f%%#*}
  f=$(echo "$f" | xargs)
  [ -n "$f" ] || continue
  mkdir -p "$DEST/$(dirname "$f")"
  cp "$SRC/$f" "$DEST/$f"
  n=$((n + 1))
done < "$LIST"
echo "partial-src: $n files of $SRC named in $LIST"
