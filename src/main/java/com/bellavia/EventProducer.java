/*
 * A parser state for the point after a key, which collects comment tokens before deciding what
 * comes next. In collect mode it gathers comments, then either emits them one per call and parses
 * a value node, or, when a key, value or block end follows, installs a replay-mode state and emits
 * an empty scalar. Replay mode emits the stored comments and then hands over to a block parser
 * state.
 */
package com.bellavia;

import java.util.LinkedList;
import java.util.List;

public final class EventProducer implements ParserState {
  // 0: collects comments ahead of a mapping value; 1: replays the collected comments
  public final int mode;
  public final EventParser parser;
  public final List comments;

  public EventProducer(EventParser scanner, LinkedList list) {
    this.mode = 1;
    this.parser = scanner;
    this.comments = list;
  }


  public EventProducer(EventParser scanner) {
    this.mode = 0;
    this.parser = scanner;
    this.comments = new LinkedList();
  }


  @Override
  public final ParserEvent produce() {
    EventParser scanner = this.parser;

      ParserEvent event;
    switch (this.mode) {
      case 0:
      {
        List list = this.comments;
        TokenScanner tokenScanner = scanner.tokenScanner;
        TokenScanner currentScanner = scanner.tokenScanner;
        if (tokenScanner.checkToken(TokenType.Comment)) {
          ParsedComment comment = (ParsedComment) currentScanner.getToken();
          list.add(comment);
          // After taking the comment with getToken, it recurses to look at the next token, so a
          // run of comments is gathered before any other decision.
          return produce();
        }
        if(!currentScanner.checkToken(TokenType.Key, TokenType.Value, TokenType.BlockEnd)) {
          if (!list.isEmpty()) {
            // Pending comments come out one per call, in the order they were collected, before the
            // node itself is parsed.
            return EventParser.produceCommentEvent(scanner, (ParsedComment) list.remove(0));
          }
          // Pushes a block state to resume after the node, then parses the node.
          scanner.states.push(new BlockParserState(scanner, 1));
          return scanner.parseNode(true, true);
        }
        // The replay-mode state shares this same comment list, so the comments gathered here are
        // emitted after the empty scalar.
        scanner.state = new EventProducer(scanner, (LinkedList) list);
        event = EventParser.processEmptyScalar(scanner, currentScanner.peekToken().startMark);
      }
        return event;
      default:
      {
        List list2 = this.comments;
        if (!list2.isEmpty()) {
          return EventParser.produceCommentEvent(scanner, (ParsedComment) list2.remove(0));
        }
        return new BlockParserState(scanner, 1).produce();
      }
    }
  }
}
