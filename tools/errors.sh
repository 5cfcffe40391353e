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
  grep -E "ERROR" $t.log | sed -E 's#.*generated-sources/main/##; s#^\[[^]]*\] ##' | grep -E '^[a-zA-Z][^ ]*\.(kt|java):' > $t.list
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
if [ $# -gt 0 ]; then pat=$(printf '^%s|' "$@"); grep -E "${pat%|}" $t.list | sort -u; else sort -u $t.list; fi
echo "($(sort -u $t.list | wc -l) errors in all; javac $(grep -q '\.java:' $t.list && echo ran || echo 'did not run'))" >&2
rm -f $t.*
