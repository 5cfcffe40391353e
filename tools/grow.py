#!/usr/bin/env python3
"""Brings into the build every excluded first-commit file that now compiles: drops the whole exclude
list, compiles, puts back the files with errors, and repeats until the build is green.
  tools/grow.py [PATH_PREFIX...]   only try excluded files under these prefixes (default: all)"""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ex = lambda *a: subprocess.run(['python3', 'tools/excludes.py', *a], capture_output=True, text=True)
cur = ex('list').stdout.split()
pre = sys.argv[1:]
ex('drop', *[p for p in cur if not pre or any(p.startswith(x) for x in pre)])
for it in range(40):
    r = subprocess.run(['mvn', '-q', '-o', 'compile'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    if r.returncode == 0:
        break
    bad = set(re.findall(r'generated-sources/main/([^\s:\[]+\.(?:java|kt))', out))
    bad |= set(re.findall(r'src/main/java/([^\s:\[]+\.(?:java|kt))', out))
    bad = {b for b in bad if os.path.exists('src/main/java/' + b)}
    print(f'round {it}: {len(bad)} files with errors', flush=True)
    if not bad:
        print(out[-4000:]); sys.exit(1)
    ex('add', *bad)
now = ex('list').stdout.split()
print(f'{len(cur) - len(now)} files brought in; {len(now)} still excluded')
