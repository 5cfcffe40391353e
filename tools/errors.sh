#!/usr/bin/env bash
# errors.sh [PREFIX...]: compiles with NOTHING excluded (the pom is put back afterwards) and prints the
# compiler errors in files under the PREFIXes (all files if none), sorted by file. Kotlin compiles first:
# while any .kt file has errors javac does not run, so Java errors only show once Kotlin is clean.
cd "$(git rev-parse --show-toplevel)" || exit 1
cp pom.xml /tmp/errors-pom.$$
python3 tools/excludes.py set /dev/null 2>/dev/null
mvn -q -o compile > /tmp/errors-out.$$ 2>&1
cp /tmp/errors-pom.$$ pom.xml
grep -E "ERROR" /tmp/errors-out.$$ | sed -E 's#.*generated-sources/main/##; s#^\[[^]]*\] ##' | grep -E '^[a-zA-Z].*\.(kt|java)' > /tmp/errors-list.$$
if [ $# -gt 0 ]; then pat=$(printf '^%s|' "$@"); grep -E "${pat%|}" /tmp/errors-list.$$ | sort -u; else sort -u /tmp/errors-list.$$; fi
echo "($(wc -l < /tmp/errors-list.$$) errors in all; phase: $(grep -q '\.java' /tmp/errors-list.$$ && echo javac || echo kotlin))" >&2
rm -f /tmp/errors-pom.$$ /tmp/errors-out.$$ /tmp/errors-list.$$
