package app.table;

import java.util.Collection;

/**
 * Reads the members of node groups.
 */
final class GroupMembers {

   private GroupMembers() {
   }

   static Collection membersOf(NodeGroup group) {
      return group.members;
   }
}
