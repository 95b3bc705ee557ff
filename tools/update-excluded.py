#!/usr/bin/env python3
"""Compiles the project and adds each file that fails to compile to tools/excluded.txt,
repeating until the rest compiles clean. Paths are relative to src/main/java."""
import re, subprocess, sys, os

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
LIST = 'tools/excluded.txt'
ERR = re.compile(r'^\[ERROR\] (?:file://)?\S*?/target/included-src/(\S+?\.(?:kt|java))[:\[]')

def load():
    return [l.strip() for l in open(LIST) if l.strip()] if os.path.exists(LIST) else []

while True:
    run = subprocess.run(['mvn', '-B', '-q', 'compile'] + sys.argv[1:], capture_output=True, text=True)
    out = run.stdout + run.stderr
    if run.returncode == 0:
        print('compiles clean;', len(load()), 'files excluded')
        break
    bad = {m.group(1) for l in out.splitlines() if (m := ERR.match(l))}
    if not bad:
        print(out[-4000:])
        sys.exit(1)
    excluded = set(load()) | bad
    open(LIST, 'w').write(''.join(p + '\n' for p in sorted(excluded)))
    print('excluded', len(bad), 'more;', len(excluded), 'in all', flush=True)
