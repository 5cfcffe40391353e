#!/usr/bin/env python3
"""The exclude list in pom.xml (first-commit files that do not compile yet).
  tools/excludes.py list            print it
  tools/excludes.py set FILE        replace it with the paths in FILE (relative to src/main/java)
  tools/excludes.py drop PATH...    take paths (or folders, ending in /) out of it
  tools/excludes.py add PATH...     put paths into it
  tools/excludes.py resolve         in a rebase or cherry-pick stopped on a pom.xml conflict: take
                                    upstream's pom.xml and re-apply the list changes of the commit
"""
import os, re, subprocess, sys
POM = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'pom.xml')
BEGIN, END = '<!-- EXCLUDES BEGIN -->', '<!-- EXCLUDES END -->'

def read():
    s = open(POM).read()
    body = s[s.index(BEGIN):s.index(END)]
    return s, re.findall(r'<exclude name="([^"]+)"/>', body)

def write(paths):
    s, _ = read()
    a, b = s.index(BEGIN) + len(BEGIN), s.index(END)
    indent = ' ' * 20
    lines = ''.join(f'\n{indent}<exclude name="{p}"/>' for p in sorted(set(paths)))
    open(POM, 'w').write(s[:a] + lines + '\n' + indent + s[b:])

def main():
    cmd, args = sys.argv[1], sys.argv[2:]
    _, cur = read()
    if cmd == 'list':
        print('\n'.join(cur))
    elif cmd == 'set':
        write([l.strip() for l in open(args[0]) if l.strip()])
    elif cmd == 'drop':
        write([p for p in cur if not any(p == a or (a.endswith('/') and p.startswith(a)) for a in args)])
    elif cmd == 'add':
        write(cur + args)
    elif cmd == 'resolve':
        git = lambda *a: subprocess.run(['git', *a], capture_output=True, text=True, check=True).stdout
        head = 'REBASE_HEAD' if git('rev-parse', '-q', '--verify', 'REBASE_HEAD') else 'CHERRY_PICK_HEAD'
        names = lambda rev: set(re.findall(r'<exclude name="([^"]+)"/>', git('show', rev + ':pom.xml')))
        new, old = names(head), names(head + '^')
        git('checkout', '--ours', 'pom.xml')  # upstream's side while rebasing or picking
        _, up = read()
        write(sorted((set(up) - (old - new)) | (new - old)))
        git('add', 'pom.xml')
    print(f'{len(read()[1])} excluded', file=sys.stderr)

if __name__ == '__main__':
    main()
