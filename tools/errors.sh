#!/usr/bin/env bash
# errors.sh [--java] [PREFIX...]: compiles with everything in (only the copies of library internals in
# tools/library-copies.txt stay out; the pom is put back afterwards) and prints the compiler errors in
# files under the PREFIXes (all files if none), sorted by file. Kotlin compiles first: while any .kt file
# has errors javac does not run. With --java, the .kt files that have errors are left out (again and
# again until Kotlin passes) so that javac's errors show too; some of those then name the left-out classes.
cd "$(git rev-parse --show-toplevel)" || exit 1
java=; [ "$1" = --java ] && { java=1; shift; }
t=/tmp/errors.$$; cp pom.xml $t.pom; cp tools/library-copies.txt $t.out
compile() {
  python3 tools/excludes.py set $t.out > /dev/null
  mvn -q -o compile > $t.log 2>&1
  awk '/ERROR/ {if (l) print l; l=$0; next} /^ *symbol: / {l=l " [" $0 "]"} END {if (l) print l}' $t.log | sed -E 's/\[ +symbol: +/[/' | sed -E 's#.*generated-sources/main/##; s#^\[[^]]*\] ##' | grep -E '^[a-zA-Z][^ ]*\.(kt|java):' > $t.list
}
compile
if [ -n "$java" ]; then
  for i in 1 2 3 4 5 6 7 8 9 10; do
    grep -q '\.kt:' $t.list || break
    grep -oE '^[^ :]+\.kt' $t.list | sort -u >> $t.out; cp $t.list $t.kt.$i; compile
  done
  cat $t.kt.* >> $t.list 2>/dev/null
fi
cp $t.pom pom.xml
sort -u $t.list | awk '{k=$0; sub(/ \[[a-z][^]]*\]$/, "", k); if (k in b && length(b[k]) > length($0)) next; b[k]=$0} END {for (k in b) print b[k]}' | sort > $t.u
if [ $# -gt 0 ]; then pat=$(printf '^%s|' "$@"); grep -E "${pat%|}" $t.u; else cat $t.u; fi
echo "($(wc -l < $t.u) errors in all; javac $(grep -q '\.java:' $t.list && echo ran || echo 'did not run'))" >&2
rm -f $t.*
