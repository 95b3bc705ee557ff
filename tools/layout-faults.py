#!/usr/bin/env python3
"""tools/layout-faults.py src/main/res: finds layout faults: LinearLayout without orientation (2+ children), a match_parent child ahead of
others along a LinearLayout's axis, 3+ unplaced children in Frame/Relative/Constraint layouts."""
import sys, os, glob, xml.etree.ElementTree as ET
A='{http://schemas.android.com/apk/res/android}'
P='{http://schemas.android.com/apk/res-auto}'
def short(t): return t.split('.')[-1]
def has_pos_rel(c):
    keys=['layout_below','layout_above','layout_toStartOf','layout_toEndOf','layout_toLeftOf','layout_toRightOf',
          'layout_alignParentTop','layout_alignParentBottom','layout_alignParentStart','layout_alignParentEnd',
          'layout_alignParentLeft','layout_alignParentRight','layout_centerInParent','layout_centerVertical','layout_centerHorizontal',
          'layout_alignTop','layout_alignBottom','layout_alignStart','layout_alignEnd','layout_alignBaseline','layout_alignLeft','layout_alignRight']
    return any(c.get(A+k) for k in keys)
def has_pos_con(c):
    return any(k.startswith(P+'layout_constraint') for k in c.attrib)
def has_pos_frame(c):
    return c.get(A+'layout_gravity') or c.get(A+'layout_margin') or c.get(A+'layout_marginTop') or c.get(A+'layout_marginStart') or c.get(A+'layout_marginBottom')
out=[]
def walk(e, f):
    t=short(e.tag)
    # constraint helpers (Group, Barrier, Guideline) take no place of their own
    kids=[c for c in e if c.tag not in ('requestFocus','tag') and short(c.tag) not in ('Group','Barrier','Guideline')]
    if t in ('LinearLayout','LinearLayoutCompat'):
        o=e.get(A+'orientation')
        if o is None and len(kids)>=2: out.append((f,'LinearLayout no orientation (%d kids) id=%s'%(len(kids),e.get(A+'id'))))
        axis='layout_height' if o=='vertical' else 'layout_width'
        for i,c in enumerate(kids[:-1]):
            if c.get(A+axis) in ('match_parent','fill_parent') and not c.get(A+'layout_weight'):
                out.append((f,'match_parent %s ahead of %d in LinearLayout(%s) child=%s'%(axis,len(kids)-1-i,o,c.get(A+'id') or short(c.tag))))
                break
    check={'FrameLayout':has_pos_frame,'RelativeLayout':has_pos_rel,'ConstraintLayout':has_pos_con,'CoordinatorLayout':lambda c: True}.get(t)
    if check and t!='FrameLayout':
        un=[c for c in kids if not check(c)]
        if len(un)>=3: out.append((f,'%s %d unplaced kids: %s'%(t,len(un),[c.get(A+'id') or short(c.tag) for c in un][:6])))
    if t=='FrameLayout':
        un=[c for c in kids if not has_pos_frame(c)]
        if len(un)>=3: out.append((f,'FrameLayout %d unplaced kids: %s'%(len(un),[c.get(A+'id') or short(c.tag) for c in un][:6])))
    for c in kids: walk(c,f)
for f in sorted(glob.glob(sys.argv[1]+'/layout*/*.xml')):
    try: r=ET.parse(f).getroot()
    except Exception as ex: out.append((f,'parse '+str(ex))); continue
    if short(r.tag)=='layout':
        r=[c for c in r if short(c.tag)!='data'][0]
    walk(r,os.path.basename(f))
for f,m in out: print(f+': '+m)
print(len(out),'faults in',len(set(f for f,_ in out)),'files',file=sys.stderr)
