#!/usr/bin/env python3
"""The exclude list in pom.xml (first-commit files that do not compile yet).
  tools/excludes.py list            print it
  tools/excludes.py set FILE        replace it with the paths in FILE (relative to src/main/java)
  tools/excludes.py drop PATH...    take paths (or folders, ending in /) out of it
  tools/excludes.py add PATH...     put paths into it
"""
import os, re, sys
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
    print(f'{len(read()[1])} excluded', file=sys.stderr)

if __name__ == '__main__':
    main()
