#!/usr/bin/env bash
# Helpers' compile check: copies the tree to /tmp/check-NAME and compiles every source (no excludes), offline.
set -u
n=${1:-x}; d=/tmp/check-$n
mkdir -p $d
rsync -a --delete --exclude .git --exclude target /work/main/ $d/
[ -d /tmp/check-base/target/aars ] && { mkdir -p $d/target; rsync -a /tmp/check-base/target/aars $d/target/; }
cd $d
python3 - <<'P'
import re
s=open('pom.xml').read()
s=re.sub(r'<excludes>.*?</excludes>','',s,flags=re.S)
open('pom.xml','w').write(s)
P
mvn -o -q compile 2>&1 | grep -E "ERROR|error:" | grep -v "^\[ERROR\] *$" | sed "s|$d/||" | head -${2:-3000}
