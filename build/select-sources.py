#!/usr/bin/env python3
"""Links the sources that the build compiles into one tree (run by Maven in generate-sources).

usage: select-sources.py BASEDIR OUTDIR MODE
  MODE 'list' (default): the files and folders that build/sources.txt names (paths under
  src/main/java; a line '!path' leaves that file or folder out; '#' starts a comment);
  MODE 'all': every file under src/main/java but those that a '!' line of build/sources.txt leaves
  out (copies of a class that stands twice, and files that can't compile as the README says).
The stand-ins under stubs/NAME/ are always compiled. Each file is linked by its package path
under OUTDIR/src/main/java (Kotlin finds Java classes by that layout). OUTDIR is rewritten each run.
"""
import os, shutil, sys

base, out, mode = sys.argv[1], sys.argv[2], (sys.argv[3] if len(sys.argv) > 3 else 'list')
java = os.path.join(base, 'src', 'main', 'java')

def files(root):
    if os.path.isfile(root):
        return [root]
    found = []
    for d, _, names in os.walk(root):
        found += [os.path.join(d, n) for n in names if n.endswith(('.kt', '.java'))]
    return found

chosen, dropped = set(), set()
if mode == 'all':
    chosen.update(files(java))
for line in open(os.path.join(base, 'build', 'sources.txt')):
    line = line.split('#', 1)[0].strip()
    if line and (mode != 'all' or line.startswith('!')):
        path = os.path.join(java, line.lstrip('!').strip())
        if not os.path.exists(path):
            sys.exit(f'build/sources.txt: no such file or folder: {line}')
        (dropped if line.startswith('!') else chosen).update(files(path))
chosen -= dropped
links = {os.path.relpath(f, java): f for f in chosen}
stubs = os.path.join(base, 'stubs')
for name in sorted(os.listdir(stubs)) if os.path.isdir(stubs) else []:
    root = os.path.join(stubs, name)
    for f in files(root) if os.path.isdir(root) else []:
        rel = os.path.relpath(f, root)
        if rel in links:
            sys.exit(f'stubs/{name}/{rel} stands in src/main/java or another stub too')
        links[rel] = f
        chosen.add(f)

shutil.rmtree(out, ignore_errors=True)
for rel, f in links.items():
    link = os.path.join(out, 'src', 'main', 'java', rel)
    os.makedirs(os.path.dirname(link), exist_ok=True)
    os.symlink(os.path.abspath(f), link)
print(f'select-sources: {len(chosen)} files ({mode})')
