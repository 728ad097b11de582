/*
 * Checks the rules the jobs rely on, mostly on parts built without the applet: how MarsEvents
 * turns a level string into a ground profile, when HighBar grants a bonus life, how OneImgProvider
 * cuts named images, the order of the canvas key queue, and how MemoryImage clips and turns.
 * Enemies, shots and the last level are checked in a running game. The profile checks read pgs
 * column by column against hg, the height of plain ground.
 */
import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import org.junit.After;
import org.junit.Test;

/**
 * The rules the jobs rest on: ground profiles, the bonus step, the sprite sheet, the key queue,
 * clipping, enemies and their shots, the last level.
 */
public class rulesTest
{dogonmars a;

 @After public void end(){if (a!=null) a.stop();}

 /**
  * A canvas with a fixed 400x320 size and its MarsEvents are enough: the buffer is set up and the
  * events replaced before initGround builds pgs for the level, and 12 plain events pad s.
  */
 static MarsEvents ground(String s,int level)
 {domCanvas c=new domCanvas();
  c.last=new Dimension(400,320);
  MarsEvents me=c.me;
  me.initBuffer(c);
  me.events[level%me.nlevel]=s+"------------";
  me.setLevel(level);
  me.initGround();
  return me;
 }

 @Test public void groundProfiles()
 {MarsEvents me=ground("-_-__-I-i--",0);
  int hg=me.hg;
  // a hole: 4 flat, 6 down, 20 at the floor, 6 up, 4 flat
  for (int x=40;x<44;x++) assertTrue(me.pgs[x]-hg<=1);
  for (int x=50;x<70;x++) assertEquals(hg+18,me.pgs[x]);
  assertTrue(me.pgs[44]<me.pgs[49] && me.pgs[70]>me.pgs[75]);
  for (int x=76;x<80;x++) assertTrue(me.pgs[x]-hg<=1);
  // two holes side by side share one floor
  for (int x=130;x<190;x++) assertEquals(hg+18,me.pgs[x]);
  // a mountain: 4 flat, 8 up, 16 at the top, 8 down, 4 flat
  for (int x=252;x<268;x++) assertTrue(hg-me.pgs[x]>=23);
  // The mountain at event 6 spans 240 to 279: it rises from 244 to 251, its top from 252 to 267 is
  // at least 23 above hg, and it falls from 268 to 275.
  assertTrue(me.pgs[244]>me.pgs[251] && me.pgs[268]<me.pgs[275]);
  // 'i' is flat ground in the first pass, a mountain from the repeats on
  for (int x=320;x<360;x++) assertTrue(me.pgs[x]-hg<=1);
  // Level nlevel reads the same slot as level 0, so event 8 at columns 320 to 359 now has its top
  // from 332 to 347.
  me=ground("-_-__-I-i--",me.nlevel);
  for (int x=332;x<348;x++) assertTrue(hg-me.pgs[x]>=23);
 }

 @Test public void bonusStep()
 {HighBar b=new HighBar();
  b.newGame();
  // 5000 does not yet cross the first step, while 5001 does; the answers fit a step every 5000
  // points, so 17001 is two steps further, paid one per call, after which addScore(0) answers
  // false.
  assertFalse(b.addScore(5000));
  assertTrue(b.addScore(1));
  assertTrue("one life a call",b.addScore(12000));
  assertTrue(b.addScore(0));
  assertFalse(b.addScore(0));
  b.setBest(20000);
  // A best of 20000 is above 17001, so updateBest reports no new best and leaves bst as set.
  assertFalse(b.updateBest());
  assertEquals(20000,b.bst);
 }

 @Test public void sheetCut()
 {OneImgProvider ip=new OneImgProvider();
  Rectangle r=new Rectangle(198,27,41,33);
  // Definitions fail until a sheet is loaded.
  assertFalse("nothing loaded",ip.addDefinition("rock2",r));
  Canvas c=new Canvas();
  assertTrue(ip.load(c,Toolkit.getDefaultToolkit().getImage(new File("src/main/applet/domimg.gif").getAbsolutePath())));
  // Names match whatever their case; a rectangle must lie inside the sheet, so ends at 198+41=239
  // and 27+33=60 fit, while 241 and 61 do not.
  assertTrue(ip.addDefinition("Rock2",r));
  assertEquals(41,ip.getImage("ROCK2").getWidth(null));
  assertFalse(ip.addDefinition("wide",new Rectangle(200,0,41,10)));
  assertFalse(ip.addDefinition("tall",new Rectangle(0,30,10,31)));
  assertNull(ip.getImage("wide"));
  // A file that does not load makes load return false.
  assertFalse(ip.load(c,Toolkit.getDefaultToolkit().getImage("src/test/none.gif")));
 }

 @Test public void keyQueue()
 {domCanvas c=new domCanvas();
  KeyEvent k1=new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_B,'b'),
           k2=new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_UP,KeyEvent.CHAR_UNDEFINED);
  // Keys come out in the order they were added, then null once the queue is empty; flushKeys drops
  // whatever is queued.
  c.addKey(k1);c.addKey(k2);
  assertSame(k1,c.getKey());
  assertSame(k2,c.getKey());
  assertNull(c.getKey());
  c.addKey(k1);c.flushKeys();
  assertNull(c.getKey());
 }

 @Test public void memoryImageClipping()
 {MemoryImage m=new MemoryImage(4,3);
  m.setColor(0x123456);
  // In a 4x3 image x=4, y=3 and x=-1 all fall outside and change nothing.
  m.drawPoint(4,0);m.drawPoint(0,3);m.drawPoint(-1,0);
  for (int i=0;i<m.np;i++) assertEquals(0,m.pixels[i]);
  // The 5x5 rectangle at (2,1) is clipped to columns 2-3 and rows 1-2, four pixels set with alpha
  // 0xff added; index 11 is row 2 column 3, while index 5, row 1 column 1, lies outside.
  m.fillRect(2,1,5,5);
  int n=0;
  for (int i=0;i<m.np;i++) if (m.pixels[i]==0xff123456) n++;
  assertEquals(4,n);
  assertEquals(0xff123456,m.pixels[11]);
  assertEquals(0,m.pixels[5]);
  m=new MemoryImage(2,2,new int[]{1,2,3,4},0);
  // Rows {1,2},{3,4} turn into {3,1},{4,2}, a clockwise quarter turn.
  assertArrayEquals("a quarter turn",new int[]{3,1,4,2},m.Rotate90().pixels);
 }

 @Test public void enemiesAndShots() throws Exception
 {a=new host().start(true);
  domCanvas c=a.sc;
  // One tick brings the car onto the mine at event 4: the car explodes, the mine goes and 10
  // points are scored.
  jobsTest.level(a,0,"----m");
  host.tick(c,1);
  assertTrue("a mine the car runs over blows it up",c.h.bexplode);
  assertEquals(10,a.ap.score);
  assertEquals(0,jobsTest.count(c,mine.class));

  jobsTest.level(a,0,"");
  int hg=c.me.hg;
  // The two el shots differ only in their last argument, and only the one built with true digs.
  c.addSprite(new el(c,300,hg-30,0,3.5f,false));
  c.addSprite(new el(c,340,hg-30,0,3.5f,true));
  host.tick(c,20);
  assertEquals(0,jobsTest.count(c,el.class));
  int floor=0;
  // A hole's floor is 20 columns at hg+18, as groundProfiles shows.
  for (int x=0;x<400;x++) if (c.getGroundY(x)==hg+18) floor++;
  // one floor of 20 columns, and the exit's first column may reach it
  assertTrue("only the digger's shot digs a hole",floor==20 || floor==21);
 }

 @Test public void lastLevel() throws Exception
 {a=new host().start(true);
  domCanvas c=a.sc;
  // Level 4 is the last: its end says planet complete and gives a life, and level 5 reads slot 0
  // of events.
  jobsTest.level(a,4,"--E");
  host.tick(c,1);
  assertEquals("planet complete",((message) c.sprites.lastElement()).text);
  assertEquals("it gives a life",4,c.life);
  host.tick(c,100);
  assertEquals(5,c.level);
  assertEquals("6",a.ap.llevel.getText());
  assertSame("levels past the last repeat",c.me.events[0],c.me.sevent);
 }
}
