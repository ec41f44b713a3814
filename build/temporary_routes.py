# Regenerates the temporary route table (run after build/outlist.py): the routes of ARouter$$Group$$app whose targets are in the build
import re,sys
import os
repo=sys.argv[1] if len(sys.argv)>1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src=repo+'/src/main/java/'; d=src+'com/alibaba/android/arouter/routes/'
g=open(d+'ARouter$$Group$$app.java').read()
out={l.strip() for l in open(repo+'/build/out-of-build.txt') if l.strip() and not l.startswith('#')}
imports=dict((i.split('.')[-1],i) for i in re.findall(r'^import ([\w.]+);',g,re.M))
import os
def inbuild(fq):
    base=fq.replace('.','/')
    for ext in ('.kt','.java'):
        if os.path.exists(src+base+ext): return (base+ext) not in out
    return False  # a class in a file of another name: leave it out
lines=[]; used=set()
for m in re.finditer(r'^\s*atlas\.put\((.*?)\);\s*$',g,re.M|re.S):
    stmt=m.group(0).strip()
    cls=re.search(r'RouteType\.\w+, (\w+)\.class',stmt).group(1)
    fq=imports.get(cls)
    if fq and inbuild(fq):
        lines.append('    '+stmt); used.add(fq)
        for t in re.findall(r'\b(\w+)\.class',stmt): 
            if t in imports: used.add(imports[t])
body='''// Temporary route table: the routes of ARouter$$Group$$app whose targets are in the build. It goes when
// ARouter$$Group$$app compiles whole. Regenerated from that table; edit that table, not this one.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
'''+''.join(f'import {u};\n' for u in sorted(used) if not u.startswith('com.alibaba.android.arouter.facade'))+('import java.util.HashMap;\n' if 'HashMap' in ''.join(lines) else '')+'''import java.util.Map;

public class TemporaryRoutes implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
'''+'\n'.join(lines)+'''
  }
}
'''
open(d+'TemporaryRoutes.java','w').write(body)
print(len(lines),'routes')
