/*
 * Drives a dogonmars applet through the test host and checks each job by what the host records and
 * what the applet shows: the site lock, page parameters, loading, a new game, driving, shooting,
 * enemies, the score bar, the end of a level, game over and stopping. Most tests start the applet
 * with a parked game thread and advance it with host.tick, so each step is deterministic. Only the
 * stop test lets the real thread run. Level strings set the ground one event at a time.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import org.junit.After;
import org.junit.Test;

/**
 * One test for each job of the applet, run as the host runs it, behind the site lock.
 */
public class jobsTest
{dogonmars a;

 /**
  * Stopping after each test keeps one test's game thread or sounds from running into the next.
  */
 @After public void end(){if (a!=null) a.stop();}

 /** Puts level n's ground to s, padded with plain ground, and starts it. */
 static void level(dogonmars a,int n,String s)
 {a.setLevel(n);
  // n%nlevel is the slot that level n reads, so levels past the last share the first slots, as
  // lastLevel checks.
  a.sc.me.events[n%a.sc.me.nlevel]=s+"----------------------------------------";
  // The canvas is set to the level only after the events are replaced, so the level starts from s.
  a.sc.setLevel(n);
 }
 static int count(domCanvas c,Class k)
 {int n=0;
  for (Enumeration e=c.sprites.elements();e.hasMoreElements();) if (k.isInstance(e.nextElement())) n++;
  return n;
 }
 static KeyEvent key(domCanvas c,int code)
 {return new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,code,KeyEvent.CHAR_UNDEFINED);}
 /**
  * host records each play under the clip's URL path, which here is the absolute file path of
  * name.au in the page's folder.
  */
 static boolean played(host h,String name)
 {return h.sounds.contains("play "+new File("src/main/applet/"+name+".au").getAbsolutePath());}

 /**
  * The test host's document base is a file URL with an empty host part, so verif fails and the
  * four paints end in phase -2.
  */
 @Test public void siteLock() throws Exception
 {host h=new host();
  a=new dogonmars();a.setStub(h);a.setSize(400,320);a.init();
  BufferedImage im=new BufferedImage(400,320,BufferedImage.TYPE_INT_RGB);
  Graphics g=im.getGraphics();g.setColor(Color.white);
  for (int i=0;i<4;i++) a.paint(g);
  assertEquals(-2,a.phase);
  int lit=0;
  // A fresh TYPE_INT_RGB image reads back 0xff000000 everywhere, so lit counts only the pixels the
  // lock message drew.
  for (int x=0;x<400;x++) for (int y=0;y<320;y++) if (im.getRGB(x,y)!=0xff000000) lit++;
  assertTrue("the message is drawn",lit>50);
  assertNull("nothing is loaded",a.sc.getParent());
  assertFalse(a.b.isEnabled());
  // A host that merely ends with the site's name, with no dot before it, is refused.
  h.base=new URL("http://notgamesite.example/");
  assertFalse(new avub(a).verif());
 }

 @Test public void parameters() throws Exception
 {host h=new host("bg","FF0000","ink","zz","igl","2","nosound","");
  // bg is read as hex; zz is not a colour; igl 2 picks the third level, which the label shows
  // one-based; nosound turns sound off even when its value is empty.
  a=h.start(true);
  assertEquals(Color.red,a.getBackground());
  assertEquals("a bad colour keeps the default",Color.yellow,a.getForeground());
  assertEquals(2,a.sc.level);
  assertEquals("3",a.ap.llevel.getText());
  assertTrue("no sound is loaded",h.clips.isEmpty());
  // Even after a new-level message action, a new game returns to igl and not to the level reached.
  a.sc.messageAction(domCanvas.MSG_NEWLEVEL);
  a.actionPerformed(new ActionEvent(a.b,ActionEvent.ACTION_PERFORMED,"n"));
  assertEquals("a new game starts at igl",2,a.sc.level);
 }

 @Test public void loading() throws Exception
 {host h=new host();
  a=h.start(true);
  int n=0;
  // ssprites ends at its first null, and every name before it must be cut from the sheet; there
  // are 13.
  for (;a.ssprites[n]!=null;n++) assertNotNull(a.ssprites[n],a.sc.sip.getImage(a.ssprites[n]));
  assertEquals(13,n);
  assertEquals(62,a.sc.sip.getImage("carbody").getWidth(null));
  assertEquals(7,h.clips.size());
  for (int i=0;i<7;i++) assertTrue(new File(((URL) h.clips.elementAt(i)).toURI()).isFile());
  assertSame(a,a.sc.getParent());
  assertTrue(a.b.isEnabled());
  assertEquals("@gamesite.example",a.lmsg.getText());

  // src/test gives no image sheet, so this second applet stays in phase 1 and shows the load
  // error.
  dogonmars b=new host(new File("src/test")).start(true);
  host.paint(b,2);
  assertEquals(1,b.phase);
  assertEquals("Error loading imgfile..",b.lmsg.getText());
 }

 @Test public void newGame() throws Exception
 {a=new host("igl","1").start(true);
  domCanvas c=a.sc;
  // A score and a lost life are set first, so the new game is shown to reset both.
  a.ap.addScore(700);c.life=1;
  a.actionPerformed(new ActionEvent(a.b,ActionEvent.ACTION_PERFORMED,"n"));
  assertEquals(0,a.ap.score);
  assertEquals("0",a.ap.lscore.getText());
  assertEquals("2",a.ap.llevel.getText());
  assertEquals(3,c.life);
  for (int i=0;i<30;i++) assertTrue(c.gstar[i].y<c.stary);
  for (int i=0;i<c.pms_w-10;i++) assertTrue(Math.abs(c.pms[i]-c.stary)<=c.ph);
  assertEquals(c.me.events[1],c.me.sevent);
  // the level opens on seven plain events, then three saucers
  for (int x=0;x<280;x++) assertTrue(c.getGroundY(x)-c.me.hg<=1);
  assertEquals(3,count(c,fo.class));
  assertNotNull(c.getSprite("hero"));
 }

 @Test public void driving() throws Exception
 {a=new host().start(true);
  domCanvas c=a.sc;
  level(a,0,"");
  hero h=c.h;int x0=h.pos.x;
  // Holding right for 80 ticks must carry the car more than 50 pixels, and each wheel's top stays
  // at the ground height of its centre column minus the wheel height.
  c.keyPressed(key(c,KeyEvent.VK_RIGHT));host.tick(c,80);
  assertTrue(h.pos.x>x0+50);
  for (int i=0;i<2;i++) assertEquals(c.getGroundY(h.wp[i].x+h.wdim.width/2)-h.wdim.height,h.wp[i].y);
  c.keyReleased(key(c,KeyEvent.VK_RIGHT));
  c.keyPressed(key(c,KeyEvent.VK_LEFT));host.tick(c,80);
  assertTrue(h.pos.x<x0);
  c.keyReleased(key(c,KeyEvent.VK_LEFT));
  // Up starts a jump: bv stays set while the car is in the air and clears on landing, which is
  // awaited for at most 300 ticks.
  c.keyPressed(key(c,KeyEvent.VK_UP));host.tick(c,5);
  assertTrue(h.bv);
  assertTrue(h.wp[1].y<c.getGroundY(h.wp[1].x+h.wdim.width/2)-h.wdim.height);
  for (int i=0;i<300 && h.bv;i++) host.tick(c,1);
  assertFalse("it lands",h.bv);
  assertFalse(h.bexplode);
  // Digging 15 pixels left of the second wheel's centre opens a hole under it, which blows the car
  // up within two ticks.
  c.digHole(h.wp[1].x+h.wdim.width/2-15);
  host.tick(c,2);
  assertTrue("a hole parts the wheels",h.bexplode);
 }

 @Test public void shooting() throws Exception
 {host hs=new host();
  a=hs.start(true);
  domCanvas c=a.sc;
  level(a,0,"-------B-I");
  // Right after the level starts the laser is not ready; 41 more ticks make it ready, and of the
  // next two presses only one laser is counted.
  c.keyPressed(key(c,KeyEvent.VK_B));host.tick(c,1);
  assertEquals("not ready yet",0,count(c,laser.class));
  host.tick(c,41);
  c.keyPressed(key(c,KeyEvent.VK_B));host.tick(c,1);
  c.keyPressed(key(c,KeyEvent.VK_B));host.tick(c,1);
  assertEquals(1,count(c,laser.class));
  // The gu is given up to 100 ticks to die; the kill is worth 100 points and plays kill.
  for (int i=0;i<100 && count(c,gu.class)>0;i++) host.tick(c,1);
  assertEquals(0,count(c,gu.class));
  assertEquals(100,a.ap.score);
  assertTrue(played(hs,"kill"));
  c.keyPressed(key(c,KeyEvent.VK_SPACE));host.tick(c,1);
  laser up=(laser) c.sprites.lastElement();
  assertTrue(up.pasy<0);
  int high=0;
  // high counts the columns more than 20 pixels above plain ground, the mountain's top; after a
  // forward shot fewer such columns remain.
  for (int x=0;x<400;x++) if (c.getGroundY(x)<c.me.hg-20) high++;
  host.tick(c,41);
  c.keyPressed(key(c,KeyEvent.VK_B));host.tick(c,1);
  for (int i=0;i<100 && count(c,laser.class)>0;i++) host.tick(c,1);
  int left=0;
  for (int x=0;x<400;x++) if (c.getGroundY(x)<c.me.hg-20) left++;
  assertTrue("the shot leaves a crater in the mountain",left<high);
  assertFalse(c.h.bexplode);
 }

 @Test public void enemies() throws Exception
 {host hs=new host();
  a=hs.start(true);
  domCanvas c=a.sc;
  level(a,0,"--fCBPmMDS");
  assertEquals(2,count(c,fo.class));
  assertEquals(1,count(c,gu.class));
  assertEquals(1,count(c,pierre.class));
  assertEquals(3,count(c,mine.class));
  assertEquals(1,count(c,laserdoor.class));
  assertEquals(1,count(c,step.class));
  assertTrue(played(hs,"farrive"));
  for (Enumeration e=c.sprites.elements();e.hasMoreElements();)
  {Sprite s=(Sprite) e.nextElement();
   // Each event is 40 pixels wide and B is at index 4, so the gu stands at 4*40=160.
   if (s instanceof gu) assertEquals("at its own event",160,s.pos.x);
   if (s instanceof fo)
   {fo f=(fo) s;
    // mcreuse must be set exactly when the fo uses the ov2 image.
    assertEquals(f.img==c.sip.getImage("ov2"),f.mcreuse);
    // Lifting the fo to y 50 with an expired timer makes one think reload wf to wfm.
    f.pos.y=50;f.wf=-1;f.think();
    assertEquals("the fire timer restarts at its type's interval",f.wfm,f.wf);
   }
  }

  // On a short level the step must be gone after 45 ticks; a death then costs one life, and the
  // level resumes at event 2+11 rather than at 0.
  level(a,0,"-S");
  host.tick(c,45);
  assertEquals(0,count(c,step.class));
  c.h.explodes();
  for (int i=0;i<100 && c.life==3;i++) host.tick(c,1);
  assertEquals(2,c.life);
  assertEquals("the level restarts after the checkpoint",2+11,c.me.ie);
 }

 @Test public void scoreBar() throws Exception
 {host hs=new host();
  a=hs.start(true);
  domCanvas c=a.sc;
  // 4990 stays below the first bonus step and 20 more crosses it, giving a fourth life; at eight
  // lives, another 5000 points add none.
  c.increaseScore(4990);
  assertEquals(3,c.life);
  assertEquals("4990",a.ap.lscore.getText());
  c.increaseScore(20);
  assertEquals(4,c.life);
  assertTrue(played(hs,"extra"));
  c.life=8;c.increaseScore(5000);
  assertEquals(8,c.life);
  BufferedImage im=new BufferedImage(400,320,BufferedImage.TYPE_INT_RGB);
  // The icons are drawn on a fresh black image, so the lit pixels count them alone.
  c.li.think();c.li.draw(im.getGraphics());
  int icon=0;
  for (int x=0;x<400;x++) for (int y=0;y<320;y++) if (im.getRGB(x,y)!=0xff000000) icon++;
  assertEquals("eight 8x8 icons",8*64,icon);
 }

 @Test public void levelEnd() throws Exception
 {a=new host().start(true);
  domCanvas c=a.sc;
  // E ends the race: its message appears on the first tick, the level is still 0 after 100 ticks,
  // and the 101st tick moves the canvas, the score bar and the events to level 1.
  level(a,0,"--E");
  host.tick(c,1);
  assertEquals("race complete",((message) c.sprites.lastElement()).text);
  host.tick(c,99);
  assertEquals(0,c.level);
  host.tick(c,1);
  assertEquals(1,c.level);
  assertEquals(1,a.ap.level);
  assertEquals("2",a.ap.llevel.getText());
  assertEquals(c.me.events[1],c.me.sevent);
  assertNotNull(c.getSprite("hero"));
 }

 /**
  * A death with lives left brings a new hero; with the last life the game freezes, stores bst in
  * the host's stream under Cookies.KEY and shows one best page carrying the score and the level.
  */
 @Test public void gameOver() throws Exception
 {host hs=new host();
  a=hs.start(true);
  domCanvas c=a.sc;
  level(a,0,"");
  c.increaseScore(150);
  hero first=c.h;
  first.explodes();
  for (int i=0;i<100 && c.life==3;i++) host.tick(c,1);
  assertEquals(2,c.life);
  assertNotSame(first,c.h);
  c.life=1;c.h.explodes();
  host.tick(c,200);
  assertFalse("the screen freezes",c.play);
  assertEquals("over",((message) c.sprites.lastElement()).text);
  Properties p=new Properties();p.load(hs.getStream(Cookies.KEY));
  assertEquals("150",p.getProperty("bst"));
  assertEquals(1,hs.shown.size());
  String u=hs.shown.elementAt(0).toString();
  assertTrue(u,u.contains("150") && u.contains("level=1"));
  a.stop();

  // Starting again on the same host reads the stored best back, since getStream rewinds the
  // stream; a game that ends with no points sets no new best, so no page is shown.
  a=hs.start(true);
  assertEquals(150,a.ap.bst);
  assertEquals("150",a.ap.lbst.getText());
  a.sc.life=1;a.sc.h.explodes();
  host.tick(a.sc,200);
  assertEquals("no new best, nothing reported",1,hs.shown.size());
 }

 @Test public void stop() throws Exception
 {host hs=new host();
  // Here the real game thread runs: the test waits up to 10 s for three idle ticks, then stop must
  // end the thread and stop each of the seven clips.
  a=hs.start(false);
  Thread t=a.sc.t;
  for (int i=0;i<1000 && a.sc.idle<3;i++) Thread.sleep(10);
  assertTrue("the game thread runs",a.sc.idle>=3);
  a.stop();
  t.join(10000);
  assertFalse(t.isAlive());
  int stopped=0;
  for (int i=0;i<hs.sounds.size();i++) if (((String) hs.sounds.elementAt(i)).startsWith("stop ")) stopped++;
  assertEquals(7,stopped);
 }
}
