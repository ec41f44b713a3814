#!/usr/bin/env python3
"""Recomputes build/out-of-build.txt: compiles; puts every file with an error (and every file that uses a class of an out file)
on the list; repeats until the build is green. usage: python3 build/outlist.py [REPO] [--reset]  (--reset: start from an empty list)"""
import re,os,sys,subprocess,json,time
args=[a for a in sys.argv[1:] if not a.startswith('--')]
repo=args[0] if args else os.path.dirname(os.path.dirname(os.path.abspath(__file__))); reset='--reset' in sys.argv
src=os.path.join(repo,'src/main/java'); outf=os.path.join(repo,'build/out-of-build.txt')
header=[l for l in open(outf).read().splitlines() if l.startswith('#')] if os.path.exists(outf) else []
out=set() if reset else {l.strip() for l in open(outf) if l.strip() and not l.startswith('#')}
# declarations: fqn -> file
decl={}; files=[]
for d,_,fs in os.walk(src):
    for f in fs:
        if not f.endswith(('.kt','.java')): continue
        p=os.path.join(d,f); rel=p[len(src)+1:]; files.append(rel)
        s=open(p,encoding='utf-8',errors='replace').read()
        m=re.search(r'^\s*package\s+([\w.`]+)',s,re.M); pkg=(m.group(1) if m else '').replace('`','')
        for n in re.findall(r'^(?:[a-z]+ )*(?:class|interface|object|typealias)\s+(\w+)',s,re.M): decl[pkg+'.'+n]=rel
imports={}; words={}; pkgof={}
for rel in files:
    s=open(os.path.join(src,rel),encoding='utf-8',errors='replace').read()
    imports[rel]=re.findall(r'^\s*import\s+(?:static\s+)?([\w.`]+)',s,re.M)
    m=re.search(r'^\s*package\s+([\w.`]+)',s,re.M); pkgof[rel]=(m.group(1) if m else '').replace('`','')
    code=re.sub(r'/\*.*?\*/|//[^\n]*|"(?:[^"\\\n]|\\.)*"','',s,flags=re.S)
    words[rel]=set(re.findall(r'\b[A-Z]\w*\b',re.sub(r'^\s*import .*$','',code,flags=re.M)))
stubdecl=set()  # classes the stand-ins (stubs/java) declare: their users don't depend on the out copy
for d,_,fs in os.walk(os.path.join(repo,'stubs/java')):
    for f in fs:
        if f.endswith(('.kt','.java')):
            s=open(os.path.join(d,f),encoding='utf-8',errors='replace').read()
            m=re.search(r'^\s*package\s+([\w.`]+)',s,re.M); pkg=(m.group(1) if m else '')
            stubdecl|={pkg+'.'+n for n in re.findall(r'^(?:[a-z]+ )*(?:class|interface|object|typealias)\s+(\w+)',s,re.M)}
owns={}
for fq,r in decl.items(): owns.setdefault(r,set()).add(fq.rpartition('.')[2])
why={}  # file -> why it is out (first error, or the out class it uses); written to target/out-reasons.tsv
def write():
    os.makedirs(os.path.join(repo,'target'),exist_ok=True)
    with open(outf,'w') as fh:
        fh.write('\n'.join(header+sorted(out))+'\n')
    with open(os.path.join(repo,'target','out-reasons.tsv'),'w') as fh:
        fh.write(''.join(f'{r}\t{why.get(r,"")}\n' for r in sorted(out)))
def propagate():
    changed=True
    while changed:
        changed=False
        outdecl={fq for fq,r in decl.items() if r in out and fq not in stubdecl}
        samepkg={}
        for fq in outdecl:
            pk,_,n=fq.rpartition('.'); samepkg.setdefault(pk,set()).add(n)
        for rel,imps in imports.items():
            if rel in out: continue
            own=owns.get(rel,set())|{i.rpartition('.')[2] for i in imps}
            hit=(samepkg.get(pkgof[rel],set())-own) & words[rel]
            if hit:
                n=sorted(hit)[0]; why[rel]='uses '+pkgof[rel]+'.'+n+' (out)'
                out.add(rel); changed=True; continue
            for i in imps:
                i=i.replace('`','')
                if i in outdecl:
                    why[rel]='uses '+i+' (out)'; out.add(rel); changed=True; break
it=0
while True:
    it+=1; propagate(); write()
    t=time.time()
    r=subprocess.run(['mvn','-B','-q','-o','compile'],cwd=repo,capture_output=True,text=True)
    log=r.stdout+r.stderr
    open(os.path.join(repo,'target','fixpoint-last.log'),'w').write(log)
    bad=set(re.findall(r'file://[^\s:]*?/target/build-src/([^\s:]+\.(?:kt|java))',log))
    bad|=set(re.findall(r'\[ERROR\] [^\s:]*?/target/build-src/([^\s:]+\.(?:kt|java)):\[',log))
    print(f'iter {it}: rc={r.returncode} errors-in {len(bad)} files, out={len(out)} ({time.time()-t:.0f}s)',flush=True)
    if r.returncode==0: break
    if not bad:
        print(log[-3000:]); sys.exit(1)
    for b in bad:
        m=re.search(r'(?:file://[^\s:]*?/target/build-src/'+re.escape(b)+r':\d+:\d+|/target/build-src/'+re.escape(b)+r':\[[\d,]+\]) (.*)',log)
        why[b]='error: '+(m.group(1).strip()[:160] if m else '?')
    out|=bad
write(); print('in build:',len(files)-len(out))
