/**
 * Builds scrolling terrain as a ring of ground heights, one per pixel column, from per-level
 * strings in which each character is a 40-pixel event. initBuffer sizes the ring from the canvas
 * width and sets the base height hg. setLevel picks the string and resets the event index, and
 * initGround then fills the ring. Each later addGround reads the next character, writes 40 columns
 * at ign and may add sprites such as mines, rocks, bases or saucers to the canvas. Level numbers
 * past the last string reuse the strings modulo their count, with 'i' and 'g' behaving differently
 * there.
 */
public class MarsEvents
{int level,ie,bie,ies,pgs[],pgs_w,w,ign,mw,bd=4,nlevel;
domCanvas c;
public int hg,abuf;
String sevent;
boolean binit;
String events[]=new String[]
{ "-------fFFg_----i_---i_--_----_--fFFg-I---II--S--fi---_-I--__---I--IIfFF-_I--I--__---I----_Ii-------E",
  "-------fFFg-----_---_--i--_---_----__S--fFFFCg---i-fFFg----S----m---m---mi--m----M-m----M---Im---M--S---fFFEm-m---M---ImfFFCi-------E",
  "-------fFFF-------Bi---fFg---B-B---fg-_B----_B-_----S--I--IfFCC----B-m----_--B--_--fFCCg--S-----M--B---m---B---M----BB----fg---mB-m-----S-----MBM---fCCFg---MBM-----mB-B----_B-_-----E",
  "-------P--Pi---PiP---_--P_--_--P_--P---PS-----_-P-I--P--I-_--P-P--IIP---P-PE---m--P-mPS-fFC--P--PC---M--m--P--fCC---P--m-m--P---P-M--P--P-m--P-m--PmI--S----P-M---P--Im---PiP-iP-fF-Cg--iI--_---E",
  "------fFF-CCgg--B--_D--_I--D--fFFgC-D_B--B-I--S--Mi--_D--ID---iM-I--m-_--m-B--mi--B--M--mB--_B--m--D-m--_I--iI--D-S--IIfFFiB--Cg-BD-i-B-F-DB-C_-fFFCCgS---P--DF-_-P_-IP-_i-D-fCC--P__D-I--P-i--B-D__P--iIPD--S--mD--mD--fFFCC-D--__-D--B-B--Fff__CDgg-i-----E"
};
public MarsEvents()
{nlevel=events.length;
 // Pads every string with ground so reading can go on past the final 'E'.
 for (int i=0;i<nlevel;i++)
  events[i]+="----------------------------";
}
public void initBuffer(domCanvas c)
{w=c.last.width;
 this.c=c;
 // ies is the number of 40-pixel events across the width plus two, so the ring is a whole number
 // of events wider than the screen. For example, a width of 640 gives ies 18 and pgs_w 720.
 ies=w/40+2;pgs_w=ies*40;pgs=new int[pgs_w];hg=c.last.height-20;
}
public void initGround()
{ign=0;ie=bie;binit=true;while (ign<pgs_w-40) addGround();binit=false;}

public void setLevel(int l)
{ie=0;bie=0;
 // Also resets bie, so setBie must be called after setLevel to start partway through a level.
 level=l;sevent=events[level%nlevel];
}
public void addGround()
{switch (sevent.charAt(ie))
 { case 'P': //pierre
	   addDefaultGround();c.addSprite(new pierre(c,CalcXSprite(),(c.last.height/2-(int) (Math.random()*30)))); break;
    case 'M': // mine
	   addDefaultGround();c.addSprite(new mine(c,CalcXSprite(),hg));c.addSprite(new mine(c,CalcXSprite()+20,hg));break;
    case 'm': // mine
	   addDefaultGround();c.addSprite(new mine(c,CalcXSprite(),hg));break;
    case 'I': addMountain();break;
	case 'i': // mountain
					 // On the first pass through the strings 'i' is flat ground, and once levels
					 // repeat it becomes a mountain; 'g' likewise adds an extra saucer only on
					 // repeats.
					 if (level<nlevel) addDefaultGround();
			 else addMountain();
			 break;
    case 'D': //laserdoor
	   addDefaultGround();c.addSprite(new laserdoor(c,CalcXSprite(),c.last.height/2+20*2));break;
    case 'E': // endlevel
	   addDefaultGround();c.addSprite(new endlevel(c,CalcXSprite(),hg));break;
    case 'B': // base enemie
	   addDefaultGround();c.addSprite(new gu(c,CalcXSprite(),hg));break;
    // Plays a sound, then falls through into 'F' to add the same saucer.
    case 'f': c.sp.play("farrive");
    case 'F': // ovni
	   addDefaultGround();c.addSprite(new fo(c,"ov1",150,false));break;
    case 'C': // ovni
	   addDefaultGround();c.addSprite(new fo(c,"ov2",200,true));break;
    case 'S': // step
	   addDefaultGround();c.addSprite(new step(c,CalcXSprite(),ie));break;
	case 'g': // ground
	        addDefaultGround();
			if (level>=nlevel) c.addSprite(new fo(c,"ov1",150,false));break;
	case '_': //hole
			// addHole works on a copy of ign and its return becomes the new ign, while the other
			// builders advance ign themselves.
			ign=addHole(ign);break;
	case '-': // defaultground
			addDefaultGround();break;
    default: break;
  } // switch a
 ie++; // next event
} // addGround

// --------------------------------------------------------------------------
// evenements
public void addDefaultGround(){addDefaultGround(40);}
public void addDefaultGround(int ix)
{ for (int i=0;i<ix;i++)
	{pgs[ign]=hg+(int) (Math.random()*2);
	 ign=(ign+1)%pgs_w;
	}
} // addDefaultground
public int addDefaultGround(int ix,int nb)
{ for (int i=0;i<nb;i++)
	{pgs[ix]=hg+(int) (Math.random()*2);
	 ix=(ix+1)%pgs_w;
	}
	return ix;
} // addDefaultground

/**
 * While building, the sprite goes at the start of its event, one event left of ign; in play it
 * enters at the right edge of the buffer.
 */
public int CalcXSprite()
{return (binit)?ign-40:pgs_w-40;};

public int addHole(int ip)
{int hw=6;
 // With hw 6 and bd 4, nb is 20, so a lone hole spans 4 flat, 6 down-slope, 20 bottom, 6 up-slope
 // and 4 flat columns, 40 in all.
 int nb=40-(hw+bd)*2;
 // If the previous event is also a hole, bottom level replaces the entry slope so neighbouring
 // holes join into one trench; the check on the next event does the same for the exit.
 if (sevent.charAt(ie-1)=='_')
 {for (int i=0;i<bd+hw;i++)
  {pgs[ip]=hg+18;
   ip=(ip+1)%pgs_w;
  }
 }
 else
 { // hauteur d'entree du trou
   ip=addDefaultGround(ip,bd);
   for (int i=0;i<hw;i++)
   {pgs[ip]=hg+i*3+(int) (Math.random()*2);
    ip=(ip+1)%pgs_w;
   }
 } // entree du trou

 // fond du trou
 for (int i=0;i<nb;i++)
 {pgs[ip]=hg+18;
  ip=(ip+1)%pgs_w;
 } // fond trou

  if (sevent.charAt(ie+1)=='_')
  {for (int i=0;i<bd+hw;i++)
   {pgs[ip]=hg+18;
    ip=(ip+1)%pgs_w;
   }
  }
  else
  { // hauteur d'entree du trou
    for (int i=0;i<hw;i++)
    {pgs[ip]=hg+18-i*3-(int) (Math.random()*2);
     ip=(ip+1)%pgs_w;
    } // for
    ip=addDefaultGround(ip,bd);
  } // sortie du trou

 return ip;
} // addhole
public void addMountain()
{int mw=8;
 addDefaultGround(bd);
 for (int i=0;i<mw;i++)
	{pgs[ign]=hg-i*3-(int) (Math.random()*2);
	 ign=(ign+1)%pgs_w;
	}
 // The mountain spans 4+8+16+8+4 = 40 columns and rises to a plateau near hg-24.
 for (int i=0;i<40-(mw+bd)*2;i++)
	{pgs[ign]=hg-24+ (int) (Math.random()*2);
	 ign=(ign+1)%pgs_w;
	}
 for (int i=0;i<mw;i++)
	{pgs[ign]=hg-24+i*3+(int) (Math.random()*2);
	 ign=(ign+1)%pgs_w;
	}
 addDefaultGround(bd);
}
// --------------------------------------------------------------------------
void setBie(int bie)
{this.bie=bie;}
} // level
